package com.valronix.allail.wayn.buildings;

import android.view.View;

class SetModeNineListener implements View.OnClickListener {
    final EditBuildings editBuildings;

    SetModeNineListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 9;
        editBuildings.showPhotoOptions();
    }
}
