/*
 * Cancels the dialog whatever button was pressed; the PopulationChartsAdH reference is stored but
 * plays no part in the click.
 */
package com.valronix.allail.wayn.house;

import android.content.DialogInterface;

class HouseCancelListener implements DialogInterface.OnClickListener {

    final PopulationChartsAdH house;

    HouseCancelListener(PopulationChartsAdH house) {
        this.house = house;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
