/*
 * Click handler for the second photo slot: sets RegisterBuildings' photoIndex to 1 before calling
 * its showPhotoOptions, so the chooser opens for slot 1.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class PhotoSlot1ClickListener implements View.OnClickListener {
    final RegisterBuildings activity;

    PhotoSlot1ClickListener(final RegisterBuildings activity) {
        this.activity = activity;
    } // PhotoSlot1ClickListener

    @Override
    public void onClick(View view) {
        activity.photoIndex = 1;
        activity.showPhotoOptions();
    } // void
}
