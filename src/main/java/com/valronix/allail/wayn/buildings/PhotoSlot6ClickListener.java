/*
 * Click handler for the seventh photo slot: stores 6 in RegisterBuildings' photoIndex, then opens
 * the photo source chooser through showPhotoOptions.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class PhotoSlot6ClickListener implements View.OnClickListener {
    final RegisterBuildings activity;

    PhotoSlot6ClickListener(final RegisterBuildings activity) {
        this.activity = activity;
    }//PhotoSlot6ClickListener

    @Override
    public void onClick(View view) {
        activity.photoIndex = 6;
        activity.showPhotoOptions();
    }//void
}
