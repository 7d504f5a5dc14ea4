/*
 * Click handler for the fifth photo slot: stores 4 in RegisterBuildings' photoIndex, then opens
 * the photo source chooser through showPhotoOptions.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class PhotoSlot4ClickListener implements View.OnClickListener {
    final RegisterBuildings activity;

    PhotoSlot4ClickListener(final RegisterBuildings activity) {
        this.activity = activity;
    }//PhotoSlot4ClickListener

    @Override
    public void onClick(View view) {
        activity.photoIndex = 4;
        activity.showPhotoOptions();
    }//void
}
