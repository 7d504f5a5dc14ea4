/*
 * Dialog click handler for choosing a shop image. It matches the chosen label against fixed
 * strings in three languages, then takes one of three paths. It starts a camera capture that
 * writes into a new MediaStore entry kept in shops.cameraImageUri, or it opens the gallery picker,
 * or it just closes the dialog. Both image paths use request code 1, so the result arrives under
 * the same code either way.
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

class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    final RegisterShops shops;
    final CharSequence[] options;

    ImagePickerDialogListener(RegisterShops shops, CharSequence[] options) {
        this.shops = shops;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Labels are compared as exact text, so options must hold these strings verbatim; a label
        // that matches none of them does nothing, not even dismiss.
        if (options[item].equals("\u0625\u0644\u062a\u0642\u0627\u0637 \u0635\u0648\u0631\u0629")
                || options[item].equals("take a picture") || options[item].equals("prendre une photo")) {
            Intent cameraIntent;
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above without write permission to storage, only the request with
                // code 2 is sent, and this click ends without starting the camera.
                int permissionCheck = shops.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(shops, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    return;
                }
                // The empty MediaStore row is created before capture so its Uri can be passed to
                // the camera through EXTRA_OUTPUT.
                shops.cameraImageUri = shops.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                shops.cameraImageUri = shops.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, shops.cameraImageUri);
            shops.startActivityForResult(cameraIntent, 1);
        } else if (options[item].equals("\u0625\u062e\u062a\u064a\u0627\u0631 \u0645\u0646 \u0627\u0644\u0645\u0639\u0631\u0636")
                || options[item].equals("Select from gallery") || options[item].equals("S\u00e9lectionner dans la galerie")) {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            shops.startActivityForResult(intent, 1);
        } else if (options[item].equals("\u0625\u0644\u063a\u0627\u0621") || options[item].equals("cancel")) {
            dialog.dismiss();
        }
    }
}
