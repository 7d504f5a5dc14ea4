/*
 * Marks slot 7 as the edit activity's pendingSlot, then calls showPhotoOptions, so the slot is set
 * before the options appear.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.view.View;

class EditPhotoSlot7ClickListener implements View.OnClickListener {
    final EditApartmentsF activity;

    EditPhotoSlot7ClickListener(EditApartmentsF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingSlot = 7;
        activity.showPhotoOptions();
    }
}
