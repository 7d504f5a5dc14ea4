/*
 * Forwards a button click to the fragment's showImageSourceDialog, which builds the dialog; the
 * clicked view is ignored.
 */
package com.valronix.allail.wayn;

import android.view.View;

/**
 * Button click listener for choosing an image
 */
class ImageCaptureClickListener implements View.OnClickListener {
    final UploadImageFragment fragment;

    ImageCaptureClickListener(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showImageSourceDialog();
    }
}
