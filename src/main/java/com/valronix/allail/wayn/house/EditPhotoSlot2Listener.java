/*
 * Click handler for EditHouse photo slot 2: it writes 2 to pendingSlot before
 * showPhotoSourceDialog, so the slot is recorded first.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class EditPhotoSlot2Listener implements View.OnClickListener {
    final EditHouse activity;

    EditPhotoSlot2Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 2;
        this.activity.showPhotoSourceDialog();
    }
}
