/*
 * Acts on the choice made in RegisterHouse's photo-source dialog by matching the chosen label
 * against hard-coded texts. A camera choice creates an empty MediaStore entry, keeps its URI on
 * house.pendingCameraUri and passes it as the capture output. A gallery choice starts a pick
 * intent. Both start their activity with request code 1.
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

class PhotoSourceClickListener implements DialogInterface.OnClickListener {

    final RegisterHouse house;
    final CharSequence[] sequences;

    PhotoSourceClickListener(RegisterHouse house, CharSequence[] sequences) {
        this.house = house;
        this.sequences = sequences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent addSpaceImageIntent;

        // Matching is by text, so an item whose label differs from these strings falls through
        // every branch and the dialog stays open.
        if (sequences[which].equals("إلتقاط صورة") || sequences[which].equals("take a picture") || sequences[which].equals("prendre une photo")) {
            // On API 23 and above without write-storage permission, only a request with code 2 is
            // made and the camera is not launched, so the user has to choose again.
            dialog.dismiss();

            //if api 23 or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //user has denied the permission, we need to ask for permission again
                if (house.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //only ask for these permissions on runtime when running Android 6.0 or higher
                    ActivityCompat.requestPermissions(house, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    //permission is granted
                    house.pendingCameraUri = house.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    // The capture goes into the MediaStore row just inserted, whose URI is stored
                    // on the activity so it outlives this dialog.
                    addSpaceImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    addSpaceImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, house.pendingCameraUri);
                    house.startActivityForResult(addSpaceImageIntent, 1);
                }
            }
            //preMarsHmallow api 1 - api 22
            else {
                // Below API 23, permissions are granted at install time, so the capture starts
                // directly.
                house.pendingCameraUri = house.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                addSpaceImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                addSpaceImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, house.pendingCameraUri);
                house.startActivityForResult(addSpaceImageIntent, 1);
            }
        } else if (sequences[which].equals("إختيار من المعرض") || sequences[which].equals("Select from gallery") || sequences[which].equals("Sélectionner dans la galerie")) {
            dialog.dismiss();
            addSpaceImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            house.startActivityForResult(addSpaceImageIntent, 1);
        } else if (sequences[which].equals("إلغاء") || sequences[which].equals("cancel")) {
            dialog.dismiss();
        }
    }


}
