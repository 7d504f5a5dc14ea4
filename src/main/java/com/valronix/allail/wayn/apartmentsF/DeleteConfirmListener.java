/*
 * Holds PopulationChartsAdAf so that a dialog button can reach its removeApartment; this listener
 * itself neither dismisses nor cancels the dialog.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.content.DialogInterface;

/**
 * Dialog button that calls removeApartment on the activity, whatever button index is passed.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PopulationChartsAdAf activity;

    DeleteConfirmListener(PopulationChartsAdAf populationChartsAd) {
        this.activity = populationChartsAd;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.removeApartment();
    }
}
