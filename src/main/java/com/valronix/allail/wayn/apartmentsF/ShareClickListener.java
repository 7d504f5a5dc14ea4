/*
 * Forwards a click on whatever view it is set on to the given Facebook ShareButton by calling
 * performClick, so that view triggers the button's own share handling.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class ShareClickListener implements View.OnClickListener {
    final PopulationChartsAdAf activity;
    final ShareButton shareButton;

    ShareClickListener(PopulationChartsAdAf populationChartsAd, ShareButton shareButton2) {
        this.activity = populationChartsAd;
        this.shareButton = shareButton2;
    }

    @Override
    public void onClick(View view) {
        this.shareButton.performClick();
    }
}
