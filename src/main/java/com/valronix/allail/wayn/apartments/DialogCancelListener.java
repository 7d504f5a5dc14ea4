/*
 * A click only calls cancel on the dialog that fired it. That closes the dialog and runs any
 * cancel listener attached to it, and nothing is deleted.
 */
package com.valronix.allail.wayn.apartments;

import android.content.DialogInterface;

/**
 * The deletion dialog's cancel button: only cancels the dialog.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {

    final PopulationChartsAdA activity;

    DialogCancelListener(PopulationChartsAdA mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
