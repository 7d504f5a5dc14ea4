/*
 * Click handler for EditHouse photo slot 8: it stores 8 in pendingSlot ahead of
 * showPhotoSourceDialog, so the slot is known first.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class EditPhotoSlot8Listener implements View.OnClickListener {
    final EditHouse activity;

    EditPhotoSlot8Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 8;
        this.activity.showPhotoSourceDialog();
    }
}
