/*
 * Click listener for slot 6 that sets EditShops.selectedSlot before choosePhotoSource, so that
 * call sees which photo slot was tapped.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class EditPhotoSlot6ClickListener implements View.OnClickListener {
    final EditShops activity;

    EditPhotoSlot6ClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 6;
        activity.choosePhotoSource();
    }
}
