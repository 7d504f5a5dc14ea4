/*
 * Handles a choice in RegisterBuildings' photo source dialog by comparing the chosen label with
 * fixed texts in three languages. The camera choice creates an empty MediaStore image entry, keeps
 * its URI in activity.cameraImageUri and starts ACTION_IMAGE_CAPTURE writing to it. The gallery
 * choice starts ACTION_PICK on external images, and cancel only dismisses. Both starts use request
 * code 1, and an unmatched label does nothing.
 */
package com.valronix.allail.wayn.buildings;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
    final RegisterBuildings activity;
    final CharSequence[] options ;
    PhotoSourceDialogListener(final RegisterBuildings activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    } // PhotoSourceDialogListener

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        // Matching is by exact text, so these strings have to equal the dialog's labels in every
        // language; anything else falls through to the final else.
        if ( options[which].equals("إلتقاط صورة") || options[which].equals("take a picture") || options[which].equals("prendre une photo") ) {

            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= 23) {
                // From API 23 the storage permission is checked at runtime; if it is missing, it
                // is requested with code 2 and no capture starts on this click.
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    android.support.v4.app.ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                    return;
                } else {
                    // insert returns a content URI for the new entry, which the camera fills
                    // through EXTRA_OUTPUT.
                    activity.cameraImageUri =
                            activity.getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues() );
                    intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
                }
            } else {
                activity.cameraImageUri =
                        activity.getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues() );
                intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            }

            // Only the camera branches reach this line, and each of them has set intent.
            intent.putExtra( MediaStore.EXTRA_OUTPUT, activity.cameraImageUri );

        } // if
        else if (options[which].equals("إختيار من المعرض") || options[which].equals("Select from gallery") || options[which].equals("Sélectionner dans la galerie")) {
            dialog.dismiss();
            intent = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );

        } // else if
        else if (options[which].equals("إلغاء") || options[which].equals("cancel") ) {
            dialog.dismiss();
            return;
        } // else if
        else {
            return;
        } // else
        activity.startActivityForResult( intent, 1 );
    } // onClick
}
