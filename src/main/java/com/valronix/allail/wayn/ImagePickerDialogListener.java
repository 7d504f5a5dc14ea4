/*
 * Turns the tapped dialog entry into an action by comparing its label text: one label opens the
 * camera, one opens the gallery, and one only closes the dialog.
 */
package com.valronix.allail.wayn;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Dialog listener for image picker options
 */
class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    final UploadImageFragment fragment;
    final CharSequence[] options;

    ImagePickerDialogListener(UploadImageFragment fragment, CharSequence[] options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        Intent intent;
        // Labels must match these literals exactly; an index outside options throws.
        if (options[item].equals("إلتقاط صورة")) {
            dialog.dismiss();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else if (options[item].equals("إختيار من الإستديوا")) {
            dialog.dismiss();
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else if (options[item].equals("إلغاء")) {
            dialog.dismiss();
            return;
        } else {
            // An unmatched label leaves the dialog open and starts nothing.
            return;
        }
        // Both sources use request code 1, so the code alone cannot tell the result handler which
        // source answered.
        fragment.startActivityForResult(intent, 1);
    }
}
