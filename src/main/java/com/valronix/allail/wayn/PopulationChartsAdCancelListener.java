/*
 * Dialog button handler whose click only cancels the dialog it belongs to.
 */
package com.valronix.allail.wayn;

import android.content.DialogInterface;

class PopulationChartsAdCancelListener implements DialogInterface.OnClickListener {
    final PopulationChartsAd chartsAd;

    PopulationChartsAdCancelListener(PopulationChartsAd ad) {
        this.chartsAd = ad;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Unlike dismiss, cancel also fires the dialog's cancel listener if one is set.
        dialog.cancel();
    }
}
