/*
 * Click handler for the ninth photo slot: stores 8 in RegisterBuildings' photoIndex, then opens
 * the photo source chooser through showPhotoOptions.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class PhotoSlot8ClickListener implements View.OnClickListener {
    final RegisterBuildings activity;

    PhotoSlot8ClickListener(final RegisterBuildings activity) {
        this.activity = activity;
    }//PhotoSlot8ClickListener

    @Override
    public void onClick(View view) {
        activity.photoIndex = 8;
        activity.showPhotoOptions();
    }//void
}
