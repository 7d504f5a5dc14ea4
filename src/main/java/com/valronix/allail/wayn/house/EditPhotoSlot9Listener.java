/*
 * Click handler for EditHouse photo slot 9: it sets pendingSlot to 9 before showPhotoSourceDialog
 * runs, so the slot is fixed.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class EditPhotoSlot9Listener implements View.OnClickListener {
    final EditHouse activity;

    EditPhotoSlot9Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 9;
        this.activity.showPhotoSourceDialog();
    }
}
