/*
 * Click handler for EditHouse photo slot 1: it sets pendingSlot to 1 first, then calls
 * showPhotoSourceDialog, so the slot is fixed.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class EditPhotoSlot1Listener implements View.OnClickListener {
    final EditHouse activity;

    EditPhotoSlot1Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 1;
        this.activity.showPhotoSourceDialog();
    }
}
