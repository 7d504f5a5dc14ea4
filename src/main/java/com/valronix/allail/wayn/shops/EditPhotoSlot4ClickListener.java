/*
 * Click listener for slot 4 that sets EditShops.selectedSlot before choosePhotoSource, so that
 * call sees which photo slot was tapped.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class EditPhotoSlot4ClickListener implements View.OnClickListener {
    final EditShops activity;

    EditPhotoSlot4ClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 4;
        activity.choosePhotoSource();
    }
}
