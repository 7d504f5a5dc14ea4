/*
 * Keeps a reference to the ads screen. A click ignores which dialog and which button fired it, so
 * whatever button this listener is attached to triggers removeApartment.
 */
package com.valronix.allail.wayn.apartments;

import android.content.DialogInterface;

/**
 * The deletion dialog's yes button: calls removeApartment on the activity.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final PopulationChartsAdA activity;

    DeleteConfirmListener(PopulationChartsAdA mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeApartment();
    }
}
