/*
 * Click handler for EditHouse photo slot 0: it sets pendingSlot to 0 before calling
 * showPhotoSourceDialog, so the slot is known first.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class EditPhotoSlot0Listener implements View.OnClickListener {
    final EditHouse activity;

    EditPhotoSlot0Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 0;
        this.activity.showPhotoSourceDialog();
    }
}
