/*
 * Marks slot 1 as the edit activity's pendingSlot, then calls showPhotoOptions, so the slot is set
 * before the options appear.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.view.View;

class EditPhotoSlot1ClickListener implements View.OnClickListener {
    final EditApartmentsF activity;

    EditPhotoSlot1ClickListener(EditApartmentsF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingSlot = 1;
        activity.showPhotoOptions();
    }
}
