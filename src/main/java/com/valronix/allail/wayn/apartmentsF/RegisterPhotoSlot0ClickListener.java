/*
 * Marks slot 0 as the owner's selectedSlot and then opens its photo source dialog, so the slot is
 * set before the dialog appears.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.view.View;

class RegisterPhotoSlot0ClickListener implements View.OnClickListener {
    final RegisterApartmentsF owner;

    RegisterPhotoSlot0ClickListener(RegisterApartmentsF owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.selectedSlot = 0;
        this.owner.showPhotoSourceDialog();
    }
}
