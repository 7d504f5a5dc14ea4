/*
 * Click handler for the third photo slot: stores 2 in RegisterBuildings' photoIndex, then opens
 * the photo source chooser through showPhotoOptions.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class PhotoSlot2ClickListener implements View.OnClickListener {
    final RegisterBuildings activity;

    PhotoSlot2ClickListener(final RegisterBuildings activity) {
        this.activity = activity;
    }//PhotoSlot2ClickListener

    @Override
    public void onClick(View view) {
        activity.photoIndex = 2;
        activity.showPhotoOptions();
    }//void
}
