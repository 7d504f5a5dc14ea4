/*
 * Click handler for photo slot 6: it stores 6 in editBuildings.photoIndex ahead of
 * showPhotoOptions, so the options appear with the slot already chosen.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class EditPhotoSlot6ClickListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    EditPhotoSlot6ClickListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 6;
        editBuildings.showPhotoOptions();
    }
}
