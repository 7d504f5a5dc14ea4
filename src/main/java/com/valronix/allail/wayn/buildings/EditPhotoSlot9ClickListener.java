/*
 * Click handler for photo slot 9: it records 9 in editBuildings.photoIndex and then calls
 * showPhotoOptions, so the slot is known when the options open.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class EditPhotoSlot9ClickListener implements View.OnClickListener {
    final EditBuildings editBuildings;

    EditPhotoSlot9ClickListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 9;
        editBuildings.showPhotoOptions();
    }
}
