/*
 * Marks slot 2 as the edit activity's pendingSlot, then calls showPhotoOptions, so the slot is set
 * before the options appear.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.view.View;

class EditPhotoSlot2ClickListener implements View.OnClickListener {
    final EditApartmentsF activity;

    EditPhotoSlot2ClickListener(EditApartmentsF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingSlot = 2;
        activity.showPhotoOptions();
    }
}
