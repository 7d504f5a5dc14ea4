package com.valronix.allail.wayn;

import android.content.DialogInterface;

class PopulationChartsAdRetryListener implements DialogInterface.OnClickListener {
    final PopulationChartsAd chartsAd;

    PopulationChartsAdRetryListener(PopulationChartsAd ad) {
        this.chartsAd = ad;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.chartsAd.deleteRecord();
    }
}
