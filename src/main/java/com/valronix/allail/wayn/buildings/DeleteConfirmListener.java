/*
 * Dialog button handler that calls deleteBuilding on the owning activity for any button it is set
 * on; the which argument is never read.
 */
package com.valronix.allail.wayn.buildings;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final PopulationChartsAdB activity;

    DeleteConfirmListener(PopulationChartsAdB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteBuilding();
    }

}
