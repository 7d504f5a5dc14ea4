/*
 * Click handler for photo slot 4: it records 4 in editBuildings.photoIndex before opening the
 * photo options, so the chosen slot is known from the start.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class EditPhotoSlot4ClickListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    EditPhotoSlot4ClickListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 4;
        editBuildings.showPhotoOptions();
    }
}
