/*
 * Handles taps in a photo-source dialog for the Edit activity by comparing the tapped item's label
 * with fixed Arabic, English and French strings. Taking a picture inserts an empty MediaStore
 * image row and keeps its Uri in edit.captureUri. It then launches the camera with request code 1.
 * Choosing from the gallery launches an image pick with the same request code 1.
 */
package com.valronix.allail.wayn;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

class PhotoPickerDialogListener implements DialogInterface.OnClickListener {
    final Edit edit;
    final CharSequence[] items;

    PhotoPickerDialogListener(Edit edit, CharSequence[] items) {
        this.edit = edit;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        Intent intent;
        // Matching is by exact label text. A label in any other wording or language matches no
        // branch, and the dialog then stays open with nothing launched.
        if (this.items[item].equals("إلتقاط صورة") || this.items[item].equals("take a picture") || this.items[item].equals("prendre une photo")) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without PERMISSION_GRANTED, permission is requested with code 2 and
                // this listener returns without opening the camera.
                if (this.edit.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this.edit, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    return;
                }
                // From API 23 on, the row is inserted only once the write permission is granted.
                // Earlier versions insert it straight away, since permissions are granted at
                // install time there.
                this.edit.captureUri = this.edit.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                this.edit.captureUri = this.edit.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            // EXTRA_OUTPUT is the capture target extra, so the picture is written to captureUri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.edit.captureUri);
            this.edit.startActivityForResult(intent, 1);
        } else if (this.items[item].equals("إختيار من المعرض") || this.items[item].equals("Select from gallery") || this.items[item].equals("Sélectionner dans la galerie")) {
            dialog.dismiss();
            Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // No captureUri is set for a gallery pick, so the chosen image comes back only through
            // the result intent.
            this.edit.startActivityForResult(intent2, 1);
        } else if (this.items[item].equals("إلغاء") || this.items[item].equals("cancel")) {
            dialog.dismiss();
        }
    }
}
