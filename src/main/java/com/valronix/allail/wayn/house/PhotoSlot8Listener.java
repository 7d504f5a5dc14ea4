/*
 * Marks slot 8 as RegisterHouse's selected photo, then opens its image picker, so the index is set
 * before the picker runs.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class PhotoSlot8Listener implements View.OnClickListener {

    final RegisterHouse house;

    PhotoSlot8Listener(RegisterHouse house) {
        this.house = house;
    }

    @Override
    public void onClick(View v) {
        house.selectedPhotoIndex = 8;
        house.showImagePicker();
    }

}
