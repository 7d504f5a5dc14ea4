/*
 * Holds the activity and a ShareButton given at construction. The share content and dialog come
 * wholly from that button's own setup, so the button must be configured before the first click
 * arrives. performClick also runs any listener set on the button.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

import com.facebook.share.widget.ShareButton;

// Passes a click on the text view on to the share button, so that the share dialog appears
class OwnHouseShareClickListener implements View.OnClickListener {
    final PopulationChartsAdH populationCharts;
    final ShareButton shareButton;

    OwnHouseShareClickListener(PopulationChartsAdH populationCharts, ShareButton shareButton) {
        this.populationCharts = populationCharts;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View v) {
        shareButton.performClick();
    }
}
