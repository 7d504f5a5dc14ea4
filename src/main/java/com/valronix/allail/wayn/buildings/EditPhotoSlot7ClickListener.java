/*
 * Click handler for photo slot 7: it puts 7 into editBuildings.photoIndex and then opens the photo
 * options, so the slot is recorded beforehand.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class EditPhotoSlot7ClickListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    EditPhotoSlot7ClickListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 7;
        editBuildings.showPhotoOptions();
    }
}
