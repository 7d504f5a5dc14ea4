/*
 * Click handler for photo slot 5: it writes 5 to editBuildings.photoIndex, then calls
 * showPhotoOptions, so the index is set before the options show.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

class EditPhotoSlot5ClickListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    EditPhotoSlot5ClickListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 5;
        editBuildings.showPhotoOptions();
    }
}
