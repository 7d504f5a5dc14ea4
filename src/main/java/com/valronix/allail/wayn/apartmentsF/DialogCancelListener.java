/*
 * cancel() dismisses the dialog and also fires any OnCancelListener registered on it, which a
 * plain dismiss() would not.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.content.DialogInterface;

/**
 * Dialog button that only cancels the dialog, whatever button index is passed.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final PopulationChartsAdAf activity;

    DialogCancelListener( PopulationChartsAdAf populationChartsAd ) {
        this.activity = populationChartsAd;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
