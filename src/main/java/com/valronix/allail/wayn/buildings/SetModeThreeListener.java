package com.valronix.allail.wayn.buildings;

import android.view.View;

class SetModeThreeListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    SetModeThreeListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 3;
        editBuildings.showPhotoOptions();
    }
}
