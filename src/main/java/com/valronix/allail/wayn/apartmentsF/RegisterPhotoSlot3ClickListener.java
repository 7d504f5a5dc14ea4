/*
 * Sets selectedSlot on the owner to 3 before calling showPhotoSourceDialog, so the chosen slot is
 * recorded ahead of any choice.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.view.View;

class RegisterPhotoSlot3ClickListener implements View.OnClickListener {
    final RegisterApartmentsF owner;

    RegisterPhotoSlot3ClickListener(RegisterApartmentsF owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.selectedSlot = 3;
        this.owner.showPhotoSourceDialog();
    }
}
