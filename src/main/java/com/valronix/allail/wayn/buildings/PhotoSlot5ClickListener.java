/*
 * Click handler for the sixth photo slot: sets RegisterBuildings' photoIndex to 5 before calling
 * its showPhotoOptions, so the chooser opens for slot 5.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class PhotoSlot5ClickListener implements View.OnClickListener {
    final RegisterBuildings activity;

    PhotoSlot5ClickListener(final RegisterBuildings activity) {
        this.activity = activity;
    }//PhotoSlot5ClickListener

    @Override
    public void onClick(View view) {
        activity.photoIndex = 5;
        activity.showPhotoOptions();
    }//void
}
