/*
 * Dialog click handler that calls removeHouse on the PopulationChartsAdH given at construction.
 */
package com.valronix.allail.wayn.house;

import android.content.DialogInterface;

class RemoveHouseConfirmListener implements DialogInterface.OnClickListener {

    final PopulationChartsAdH house;

    RemoveHouseConfirmListener(PopulationChartsAdH house) {
        this.house = house;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is never checked, so every click delivered here triggers the removal.
        house.removeHouse();
    }
}
