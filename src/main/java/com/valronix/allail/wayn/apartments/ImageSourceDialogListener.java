/*
 * Handles a choice in EditApartments' image-source dialog by matching the chosen label against
 * fixed Arabic, English and French strings. Taking a picture creates an empty MediaStore entry,
 * stores its URI in activity.cameraImageUri and asks the camera to write there; picking from the
 * gallery opens the image picker. Both routes start an activity with request code 1, so the result
 * handler sees the same code either way.
 */
package com.valronix.allail.wayn.apartments;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {

    final EditApartments activity;
    final CharSequence[] options;

    ImageSourceDialogListener(EditApartments mainActivity, CharSequence[] cArray) {
        activity = mainActivity;
        options = cArray;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        Intent intent = null;
        int captureRequestId = 1;


        // Matching is by exact text, so a label in options that differs from every string here
        // falls to the final else and returns without dismissing the dialog.
        if (options[choice].equals("إلتقاط صورة") || (options[choice].equals("take a picture")) || (options[choice].equals("prendre une photo"))) {


            dialog.dismiss();


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkWriteSDCard = activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                if (checkWriteSDCard != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // If either permission is missing, both are requested with request code 2 and
                    // nothing is launched, even though the dialog has already been dismissed.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            2);
                    return;
                } else {
                    activity.cameraImageUri = activity.getContentResolver().insert
                            (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                }
            } else {

                activity.cameraImageUri = activity.getContentResolver().insert
                        (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            }

            // EXTRA_OUTPUT makes the camera save the full image to the inserted entry instead of
            // returning only a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);

        } else if (options[choice].equals("إختيار من المعرض") || (options[choice].equals("Select from gallery")) || (options[choice].equals("Sélectionner dans la galerie"))) {
            dialog.dismiss();
            intent = new Intent(
                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else if (options[choice].equals("إلغاء") || (options[choice].equals("cancel"))) {


            dialog.dismiss();
            return;
        } else {
            return;
        }
        activity.startActivityForResult(intent, captureRequestId);
    }
}
