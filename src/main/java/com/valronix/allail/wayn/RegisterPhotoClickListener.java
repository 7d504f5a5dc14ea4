/*
 * Forwards every click on the view it is attached to straight to Register2.showImageSourceDialog,
 * ignoring the clicked view.
 */
package com.valronix.allail.wayn;

import android.view.View;

class RegisterPhotoClickListener implements View.OnClickListener {
    final Register2 register;

    RegisterPhotoClickListener(Register2 register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        this.register.showImageSourceDialog();
    }
}
