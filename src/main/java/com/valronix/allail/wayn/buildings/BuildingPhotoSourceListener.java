package com.valronix.allail.wayn.buildings;

import android.content.DialogInterface;

class BuildingPhotoSourceListener implements DialogInterface.OnClickListener {

    final PopulationChartsAdB activity;

    BuildingPhotoSourceListener(PopulationChartsAdB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteBuilding();
    }

}
