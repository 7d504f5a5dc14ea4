/*
 * Click handler for photo slot 2: it stores 2 in editBuildings.photoIndex and only then calls
 * showPhotoOptions, so the slot is known when the options show.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class EditPhotoSlot2ClickListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    EditPhotoSlot2ClickListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 2;
        editBuildings.showPhotoOptions();
    }
}
