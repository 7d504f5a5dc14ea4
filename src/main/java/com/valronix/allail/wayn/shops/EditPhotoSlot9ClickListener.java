/*
 * Click listener for slot 9 that sets EditShops.selectedSlot before choosePhotoSource, so that
 * call sees which photo slot was tapped.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class EditPhotoSlot9ClickListener implements View.OnClickListener {
    final EditShops activity;

    EditPhotoSlot9ClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 9;
        activity.choosePhotoSource();
    }
}
