/*
 * Acts on a tap in the registration screen's photo source dialog by comparing the tapped label
 * with fixed texts in Arabic, English and French. The camera choice, on Android M and later, first
 * needs storage and camera permission; it then inserts an empty MediaStore image row as the
 * owner's pendingCameraUri and asks the camera to write there. The gallery choice starts a pick
 * intent, and both start for result with code 1. Cancel only dismisses.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

class RegisterPhotoSourceListener implements DialogInterface.OnClickListener {
    final RegisterApartmentsF owner;
    final CharSequence[] options;

    RegisterPhotoSourceListener(RegisterApartmentsF owner, CharSequence[] options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent chooserIntent = null;

        // Matching is by exact text, case included: a label that matches none of these strings
        // leaves chooserIntent null and starts nothing.
        if (this.options[which].equals("إلتقاط صورة") || this.options[which].equals("take a picture") || this.options[which].equals("prendre une photo")) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without storage or camera permission the tap ends after the request with code 2,
                // so the user must choose the option again.
                if (this.owner.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != android.content.pm.PackageManager.PERMISSION_GRANTED || this.owner.checkSelfPermission("android.permission.CAMERA") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    android.support.v4.app.ActivityCompat.requestPermissions(this.owner, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 2);
                    return;
                }
                // The empty row's URI goes out as EXTRA_OUTPUT below, so the camera saves the full
                // image there; it is kept on the owner, not in this listener.
                this.owner.pendingCameraUri = this.owner.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                chooserIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                this.owner.pendingCameraUri = this.owner.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                chooserIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }

            chooserIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.owner.pendingCameraUri);
        } else if (this.options[which].equals("إختيار من المعرض") || this.options[which].equals("Select from gallery") || this.options[which].equals("Sélectionner dans la galerie")) {
            dialog.dismiss();
            chooserIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else if (this.options[which].equals("إلغاء") || this.options[which].equals("cancel")) {
            dialog.dismiss();
            return;
        }

        if (chooserIntent != null) {
            this.owner.startActivityForResult(chooserIntent, 1);
        }
    }
}
