/*
 * Dialog button listener that, when pressed, has the PopulationChartsAd it was built with delete
 * its record, whatever the button id.
 */
package com.valronix.allail.wayn;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PopulationChartsAd chartsAd;

    DeleteConfirmListener(PopulationChartsAd ad) {
        this.chartsAd = ad;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.chartsAd.deleteRecord();
    }
}
