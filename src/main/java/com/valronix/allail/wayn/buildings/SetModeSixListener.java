package com.valronix.allail.wayn.buildings;

import android.view.View;

class SetModeSixListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    SetModeSixListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 6;
        editBuildings.showPhotoOptions();
    }
}
