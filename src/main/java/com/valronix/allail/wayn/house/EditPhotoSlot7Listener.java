/*
 * Click handler for EditHouse photo slot 7: it writes 7 to pendingSlot before
 * showPhotoSourceDialog, so the target slot is recorded.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class EditPhotoSlot7Listener implements View.OnClickListener {
    final EditHouse activity;

    EditPhotoSlot7Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 7;
        this.activity.showPhotoSourceDialog();
    }
}
