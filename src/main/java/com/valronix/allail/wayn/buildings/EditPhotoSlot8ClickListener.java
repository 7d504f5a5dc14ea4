/*
 * Click handler for photo slot 8: it sets editBuildings.photoIndex to 8 before showPhotoOptions,
 * so the index is fixed before any option can be tapped.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class EditPhotoSlot8ClickListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    EditPhotoSlot8ClickListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 8;
        editBuildings.showPhotoOptions();
    }
}
