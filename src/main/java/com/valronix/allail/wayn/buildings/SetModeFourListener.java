package com.valronix.allail.wayn.buildings;

import android.view.View;

class SetModeFourListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    SetModeFourListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 4;
        editBuildings.showPhotoOptions();
    }
}
