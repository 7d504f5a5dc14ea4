/*
 * Click handler for the fourth photo slot: sets RegisterBuildings' photoIndex to 3 before calling
 * its showPhotoOptions, so the chooser opens for slot 3.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class PhotoSlot3ClickListener implements View.OnClickListener {
    final RegisterBuildings activity;

    PhotoSlot3ClickListener(final RegisterBuildings activity) {
        this.activity = activity;
    }//PhotoSlot3ClickListener

    @Override
    public void onClick(View view) {
        activity.photoIndex = 3;
        activity.showPhotoOptions();
    }//void
}
