/*
 * Marks slot 7 as RegisterHouse's selected photo, then opens its image picker, so the index is set
 * before the picker runs.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class PhotoSlot7Listener implements View.OnClickListener {

    final RegisterHouse house;

    PhotoSlot7Listener(RegisterHouse house) {
        this.house = house;
    }

    @Override
    public void onClick(View v) {
        house.selectedPhotoIndex = 7;
        house.showImagePicker();
    }

}
