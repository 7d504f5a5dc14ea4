/*
 * Click handler for RegisterHouse photo slot 5. selectedPhotoIndex is shared with the other slot
 * listeners, so the most recent tap decides the slot.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class PhotoSlot5Listener implements View.OnClickListener {
    final RegisterHouse house;

    PhotoSlot5Listener(RegisterHouse house) {
        this.house = house;
    }

    @Override
    public void onClick(android.view.View v) {
        // Set before showImagePicker, so the chosen slot is already recorded when the picker
        // opens.
        house.selectedPhotoIndex = 5;
        house.showImagePicker();
    }
}
