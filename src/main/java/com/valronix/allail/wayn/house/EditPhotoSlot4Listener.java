/*
 * Click handler for EditHouse photo slot 4: it sets pendingSlot to 4 ahead of
 * showPhotoSourceDialog, so the slot is recorded first.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class EditPhotoSlot4Listener implements View.OnClickListener {
    final EditHouse activity;

    EditPhotoSlot4Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 4;
        this.activity.showPhotoSourceDialog();
    }
}
