/*
 * Click handler for EditHouse photo slot 6: it sets pendingSlot to 6, then calls
 * showPhotoSourceDialog, so the slot is set first.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class EditPhotoSlot6Listener implements View.OnClickListener {
    final EditHouse activity;

    EditPhotoSlot6Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 6;
        this.activity.showPhotoSourceDialog();
    }
}
