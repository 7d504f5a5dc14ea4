/*
 * Click listener for slot 1 that sets EditShops.selectedSlot before choosePhotoSource, so that
 * call sees which photo slot was tapped.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class EditPhotoSlot1ClickListener implements View.OnClickListener {
    final EditShops activity;

    EditPhotoSlot1ClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 1;
        activity.choosePhotoSource();
    }
}
