/*
 * Dialog button listener that only cancels its dialog, leaving the PopulationChartsAdSh activity
 * and its shop unchanged.
 */
package com.valronix.allail.wayn.shops;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final PopulationChartsAdSh activity;

    CancelDeleteListener(PopulationChartsAdSh activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
