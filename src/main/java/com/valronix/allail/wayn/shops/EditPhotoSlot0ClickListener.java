/*
 * Click listener for slot 0 that sets EditShops.selectedSlot before choosePhotoSource, so that
 * call sees which photo slot was tapped.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class EditPhotoSlot0ClickListener implements View.OnClickListener {
    final EditShops activity;

    EditPhotoSlot0ClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 0;
        activity.choosePhotoSource();
    }
}
