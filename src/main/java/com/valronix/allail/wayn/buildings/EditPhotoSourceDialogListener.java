/*
 * Handles a choice in the photo source dialog by comparing the tapped option's text with fixed
 * Arabic, English and French labels. Taking a picture creates an empty MediaStore entry, keeps its
 * Uri in editBuildings.cameraImageUri and starts the camera to write into it. Choosing from the
 * gallery starts an image picker instead. Both use request code 1, so EditBuildings receives
 * either result in the same place.
 */
package com.valronix.allail.wayn.buildings;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

class EditPhotoSourceDialogListener implements DialogInterface.OnClickListener {
    final EditBuildings editBuildings;
    final CharSequence[] options;

    EditPhotoSourceDialogListener(EditBuildings editBuildings, CharSequence[] options) {
        this.editBuildings = editBuildings;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;

        // The match is on label text, not on the which index, so these strings must equal the
        // entries in options exactly; an option that matches no branch does nothing.
        if (options[which].equals("إلتقاط صورة") || options[which].equals("take a picture") || options[which].equals("prendre une photo")) {
            dialog.dismiss();
            // Runtime permission checks exist only from API 23; older versions grant storage at
            // install, so they go straight to the camera.
            if (Build.VERSION.SDK_INT >= 23) {
                if (editBuildings.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission, this click only requests it with code 2 and starts
                    // no camera.
                    ActivityCompat.requestPermissions(editBuildings,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else {
                    ContentValues values = new ContentValues();
                    // The insert reserves the image the camera will fill. The camera saves to
                    // EXTRA_OUTPUT, so the activity must read the photo back through
                    // cameraImageUri.
                    editBuildings.cameraImageUri = editBuildings.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, editBuildings.cameraImageUri);
                    editBuildings.startActivityForResult(intent, 1);
                }
            } else {
                ContentValues values = new ContentValues();
                editBuildings.cameraImageUri = editBuildings.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, editBuildings.cameraImageUri);
                editBuildings.startActivityForResult(intent, 1);
            }
        } else if (options[which].equals("إختيار من المعرض") || options[which].equals("Select from gallery") || options[which].equals("Sélectionner dans la galerie")) {
            dialog.dismiss();
            // ACTION_PICK on the external images Uri limits the picker to images, and the pick
            // result returns the chosen Uri in its data.
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            editBuildings.startActivityForResult(intent, 1);
        } else if (options[which].equals("إلغاء") || options[which].equals("cancel")) {
            dialog.dismiss();
        }
    }
}
