/*
 * Click handler for the first photo slot: sets RegisterBuildings' photoIndex to 0, then calls its
 * showPhotoOptions, so the chooser opens with slot 0 selected.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class PhotoSlot0ClickListener implements View.OnClickListener {
    final RegisterBuildings activity;

    PhotoSlot0ClickListener(final RegisterBuildings activity) {
        this.activity = activity;
    } // PhotoSlot0ClickListener

    @Override
    public void onClick(View view) {
        activity.photoIndex = 0;
        activity.showPhotoOptions();
    } // void
}
