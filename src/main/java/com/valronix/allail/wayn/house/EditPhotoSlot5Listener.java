/*
 * Click handler for EditHouse photo slot 5: it puts 5 into pendingSlot before
 * showPhotoSourceDialog, so the target slot is known.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class EditPhotoSlot5Listener implements View.OnClickListener {
    final EditHouse activity;

    EditPhotoSlot5Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 5;
        this.activity.showPhotoSourceDialog();
    }
}
