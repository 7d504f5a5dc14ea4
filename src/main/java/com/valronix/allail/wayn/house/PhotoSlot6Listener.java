/*
 * Click handler for RegisterHouse photo slot 6. Every slot listener writes the same
 * selectedPhotoIndex, so the last tap decides the slot.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

class PhotoSlot6Listener implements View.OnClickListener{

    final RegisterHouse house;

    PhotoSlot6Listener(RegisterHouse house) {
        this.house=house;
    }

    @Override
    public void onClick(View v) {
        // The slot index must be set before the picker opens, so the chosen image goes into slot
        // 6.
        house.selectedPhotoIndex=6;
        house.showImagePicker();
    }
}
