package com.valronix.allail.wayn.buildings;

import android.view.View;

class SetModeOneListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    SetModeOneListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 1;
        editBuildings.showPhotoOptions();
    }
}
