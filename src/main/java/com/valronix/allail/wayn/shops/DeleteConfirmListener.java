/*
 * Dialog button listener that calls removeShop on its PopulationChartsAdSh activity when pressed;
 * it does not close the dialog itself.
 */
package com.valronix.allail.wayn.shops;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PopulationChartsAdSh activity;

    DeleteConfirmListener(PopulationChartsAdSh activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.removeShop();
    }
}
