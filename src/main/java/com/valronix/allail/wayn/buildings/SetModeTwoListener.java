package com.valronix.allail.wayn.buildings;

import android.view.View;

class SetModeTwoListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    SetModeTwoListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 2;
        editBuildings.showPhotoOptions();
    }
}
