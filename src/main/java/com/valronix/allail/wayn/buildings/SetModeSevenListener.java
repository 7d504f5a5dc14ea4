package com.valronix.allail.wayn.buildings;

import android.view.View;

class SetModeSevenListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    SetModeSevenListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 7;
        editBuildings.showPhotoOptions();
    }
}
