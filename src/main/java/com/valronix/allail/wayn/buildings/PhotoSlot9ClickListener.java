/*
 * Click handler for the tenth and last photo slot: sets RegisterBuildings' photoIndex to 9 before
 * calling its showPhotoOptions for that slot.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class PhotoSlot9ClickListener implements View.OnClickListener {
    final RegisterBuildings activity;

    PhotoSlot9ClickListener(final RegisterBuildings activity) {
        this.activity = activity;
    } // PhotoSlot9ClickListener

    @Override
    public void onClick(View view) {
        activity.photoIndex = 9;
        activity.showPhotoOptions();
    } // void
}
