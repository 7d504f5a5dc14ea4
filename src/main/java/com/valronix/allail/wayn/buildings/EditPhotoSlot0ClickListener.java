/*
 * Click handler for photo slot 0: it stores 0 in editBuildings.photoIndex before calling
 * showPhotoOptions, so the index is already set when the options appear.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class EditPhotoSlot0ClickListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    EditPhotoSlot0ClickListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 0;
        editBuildings.showPhotoOptions();
    }
}
