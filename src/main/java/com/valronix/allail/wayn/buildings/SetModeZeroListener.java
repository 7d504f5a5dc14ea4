package com.valronix.allail.wayn.buildings;

import android.view.View;

class SetModeZeroListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    SetModeZeroListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 0;
        editBuildings.showPhotoOptions();
    }
}
