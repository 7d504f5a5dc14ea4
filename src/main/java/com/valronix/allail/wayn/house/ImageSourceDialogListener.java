/*
 * Acts on the choice made in EditHouse's image-source dialog. Take a picture creates an empty
 * MediaStore entry and launches the camera to write into it. Select from gallery launches the
 * image picker. Cancel just closes the dialog. Both launches use request code 1, so EditHouse's
 * result handling receives either source.
 */
package com.valronix.allail.wayn.house;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final EditHouse activity;
    final CharSequence[] options;

    ImageSourceDialogListener(EditHouse activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // The choice is matched by its displayed label in Arabic, English or French, so the
        // options array must contain exactly these strings for the branch to fire.
        if (this.options[which].equals("إلتقاط صورة") || this.options[which].equals("take a picture") || this.options[which].equals("prendre une photo")) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above, a missing storage permission triggers a request with code 2
                // and returns without opening the camera. The user has to choose the option again
                // after granting it.
                if (this.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    return;
                }
                // Inserting an empty ContentValues row reserves a MediaStore URI. The URI is kept
                // in activity.cameraUri so the result handler can find the photo the camera writes
                // there.
                this.activity.cameraUri = this.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                this.activity.cameraUri = this.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.activity.cameraUri);
        } else if (this.options[which].equals("إختيار من المعرض") || this.options[which].equals("Select from gallery") || this.options[which].equals("Sélectionner dans la galerie")) {
            dialog.dismiss();
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else if (this.options[which].equals("إلغاء") || this.options[which].equals("cancel")) {
            dialog.dismiss();
            return;
        } else {
            // A label matching none of the lists leaves the dialog open and starts nothing.
            return;
        }
        this.activity.startActivityForResult(intent, 1);
    }
}
