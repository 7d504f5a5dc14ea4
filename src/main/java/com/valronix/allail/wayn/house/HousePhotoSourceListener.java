package com.valronix.allail.wayn.house;

import android.content.DialogInterface;

class HousePhotoSourceListener implements DialogInterface.OnClickListener {

    final PopulationChartsAdH house;

    HousePhotoSourceListener(PopulationChartsAdH house) {
        this.house = house;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        house.removeHouse();
    }
}
