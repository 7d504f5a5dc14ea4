/*
 * Handles the choice made in a photo-source dialog for EditShops by comparing the chosen label
 * with fixed Arabic, English and French texts. Taking a picture creates a new media-store image
 * URI, keeps it in activity.cameraImageUri and launches the camera to write there. Choosing the
 * gallery launches an image picker instead. Both paths call startActivityForResult with request
 * code 1, so the result comes back to EditShops under that code.
 */
package com.valronix.allail.wayn.shops;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
    final EditShops activity;
    final CharSequence[] options;

    PhotoSourceDialogListener(EditShops activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;

        // Matching is on the exact label text, so changing or translating a dialog option without
        // updating these strings makes that choice do nothing.
        if (options[which].equals("إلتقاط صورة") ||
                options[which].equals("take a picture") ||
                options[which].equals("prendre une photo")) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and later, storage permission is checked at run time. If it is
                // missing, it is requested with code 2 and the method returns, so the user has to
                // pick the option again after granting.
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new
                            String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    return;
                } else {
                    activity.cameraImageUri = activity.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new ContentValues());
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                }
            } else {
                activity.cameraImageUri = activity.getContentResolver()
                        .insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new ContentValues());
                intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
            }
            // The URI is kept on the activity before launching because, with EXTRA_OUTPUT set, the
            // camera writes the photo there, and the activity needs the URI to find it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
        } else if (options[which].equals("إختيار من المعرض") ||
                options[which].equals("Select from gallery") ||
                options[which].equals("Sélectionner dans la galerie")) {
            dialog.dismiss();
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else if (options[which].equals("إلغاء") ||
                options[which].equals("cancel")){
            dialog.dismiss();
            return;
        } else {
            // Any unmatched label leaves the dialog open and starts nothing.
            return;
        }
        activity.startActivityForResult(intent, 1);
    }
}
