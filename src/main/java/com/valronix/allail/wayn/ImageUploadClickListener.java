/*
 * Forwards an upload button click straight to the fragment's submitRegistration; the clicked view
 * is never read.
 */
package com.valronix.allail.wayn;

import android.view.View;

/**
 * Button click listener for image upload
 */
class ImageUploadClickListener implements View.OnClickListener {
    final UploadImageFragment fragment;

    ImageUploadClickListener(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitRegistration();
    }
}
