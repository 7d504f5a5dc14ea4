/*
 * Cancels the dialog whose button was pressed, whichever button it is; the PopulationChartsAdB
 * reference is only stored.
 */
package com.valronix.allail.wayn.buildings;

import android.content.DialogInterface;

class BuildingCancelListener implements DialogInterface.OnClickListener {

    final PopulationChartsAdB activity;

    BuildingCancelListener(PopulationChartsAdB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
