package com.valronix.allail.wayn.buildings;

import android.view.View;

class SetModeFiveListener implements View.OnClickListener{
    final EditBuildings editBuildings;

    SetModeFiveListener(EditBuildings editBuildings) {
        this.editBuildings = editBuildings;
    }

    @Override
    public void onClick(View v) {
        editBuildings.photoIndex = 5;
        editBuildings.showPhotoOptions();
    }
}
