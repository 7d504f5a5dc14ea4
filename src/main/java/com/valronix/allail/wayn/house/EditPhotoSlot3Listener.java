/*
 * Click handler for EditHouse photo slot 3: it stores 3 in pendingSlot, then calls
 * showPhotoSourceDialog, so the slot is already chosen.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class EditPhotoSlot3Listener implements View.OnClickListener {
    final EditHouse activity;

    EditPhotoSlot3Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 3;
        this.activity.showPhotoSourceDialog();
    }
}
