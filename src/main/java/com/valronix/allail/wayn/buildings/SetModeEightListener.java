package com.valronix.allail.wayn.buildings;

import android.view.View;

class SetModeEightListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    SetModeEightListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 8;
        editBuildings.showPhotoOptions();
    }
}
