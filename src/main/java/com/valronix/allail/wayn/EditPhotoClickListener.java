/*
 * Click listener that forwards every tap to the Edit screen it was given, so Edit controls all
 * image picking.
 */
package com.valronix.allail.wayn;

import android.view.View;

class EditPhotoClickListener implements View.OnClickListener {
    final Edit edit;
    EditPhotoClickListener(Edit edit) {
        this.edit = edit;
    }
    @Override
    public void onClick(View v) {
        // Only opens the image source dialog; no data is sent from here.
        edit.showImageSourceDialog();
    }
}
