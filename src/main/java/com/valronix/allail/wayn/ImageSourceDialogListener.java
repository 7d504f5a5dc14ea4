/*
 * Handles a tap in an image-source list dialog owned by Register2. It picks the camera, the
 * gallery or cancel by comparing the tapped label's text, which may be in Arabic, English or
 * French. The camera path checks the storage permission and creates an empty MediaStore image row.
 * It stores that row's Uri in the activity's shared cameraUri field before launching the capture
 * intent, so the later result step can find the photo. Camera and gallery launches both use
 * request code 1 and return their result to Register2.
 */
package com.valronix.allail.wayn;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    /**
     * The activity that launches the intents, requests permissions and holds cameraUri.
     */
    final Register2 register;
    /**
     * Must be the same label array the dialog was built with, so the clicked index maps to the
     * label text compared below.
     */
    final CharSequence[] options;

    ImageSourceDialogListener(Register2 register, CharSequence[] options) {
        this.register = register;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        Intent intentPicture;
        // Matching is by exact label text, so a label that matches no branch does nothing.
        if (this.options[item].equals("إلتقاط صورة")) {
            dialog.dismiss();
            // From API 23, storage access is a runtime permission. Without it, the request goes
            // out with code 2 and the method returns without launching the camera, so any retry is
            // left to Register2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (this.register.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    android.support.v4.app.ActivityCompat.requestPermissions(this.register, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    return;
                }
                // Inserting an empty ContentValues creates a new Uri in external images.
                // EXTRA_OUTPUT tells the camera to write the full picture there, and the Uri is
                // kept on register so the result step can find the file.
                this.register.cameraUri = this.register.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                this.register.cameraUri = this.register.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, this.register.cameraUri);
            this.register.startActivityForResult(intentPicture, 1);
        } else if (this.options[item].equals("take a picture")) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (this.register.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    android.support.v4.app.ActivityCompat.requestPermissions(this.register, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    return;
                }
                this.register.cameraUri = this.register.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                this.register.cameraUri = this.register.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, this.register.cameraUri);
            this.register.startActivityForResult(intentPicture, 1);
        } else if (this.options[item].equals("prendre une photo")) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (this.register.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    android.support.v4.app.ActivityCompat.requestPermissions(this.register, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    return;
                }
                this.register.cameraUri = this.register.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                this.register.cameraUri = this.register.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, this.register.cameraUri);
            this.register.startActivityForResult(intentPicture, 1);
        } else if (this.options[item].equals("إختيار من المعرض")) {
            dialog.dismiss();
            // ACTION_PICK over external images lets the user choose an existing photo. Its Uri
            // comes back in the result data under the same request code 1 the camera uses.
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.register.startActivityForResult(pickPhoto, 1);
        } else if (this.options[item].equals("Select from gallery")) {
            dialog.dismiss();
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.register.startActivityForResult(pickPhoto, 1);
        } else if (this.options[item].equals("Sélectionner dans la galerie")) {
            dialog.dismiss();
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.register.startActivityForResult(pickPhoto, 1);
        } else if (this.options[item].equals("إلغاء")) {
            dialog.dismiss();
        } else if (this.options[item].equals("cancel")) {
            dialog.dismiss();
        }
    }
}
