/*
 * Click handler for photo slot 1: it writes 1 to editBuildings.photoIndex first, then calls
 * showPhotoOptions, so the options open with the slot already recorded.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class EditPhotoSlot1ClickListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    EditPhotoSlot1ClickListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 1;
        editBuildings.showPhotoOptions();
    }
}
