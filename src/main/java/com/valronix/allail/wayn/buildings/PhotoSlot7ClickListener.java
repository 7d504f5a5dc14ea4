/*
 * Click handler for the eighth photo slot: sets RegisterBuildings' photoIndex to 7 before calling
 * its showPhotoOptions, so the chooser opens for slot 7.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class PhotoSlot7ClickListener implements View.OnClickListener {
    final RegisterBuildings activity;

    PhotoSlot7ClickListener(final RegisterBuildings activity) {
        this.activity = activity;
    }//PhotoSlot7ClickListener

    @Override
    public void onClick(View view) {
        activity.photoIndex = 7;
        activity.showPhotoOptions();
    }//void
}
