/*
 * Click handler for photo slot 3: it sets editBuildings.photoIndex to 3 ahead of showPhotoOptions,
 * so the index is in place when the options appear.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class EditPhotoSlot3ClickListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    EditPhotoSlot3ClickListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 3;
        editBuildings.showPhotoOptions();
    }
}
