/*
 * Marks slot 6 as the edit activity's pendingSlot, then calls showPhotoOptions, so the slot is set
 * before the options appear.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.view.View;

class EditPhotoSlot6ClickListener implements View.OnClickListener {
    final EditApartmentsF activity;

    EditPhotoSlot6ClickListener(EditApartmentsF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingSlot = 6;
        activity.showPhotoOptions();
    }
}
