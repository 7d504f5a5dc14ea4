/*
 * Does the same forwarding for PopulationCharts. A click on the attached view is replayed on the
 * given Facebook ShareButton, so sharing behaves exactly like a direct tap on that button.
 */
package com.valronix.allail.wayn;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class PopulationChartsShareListener implements View.OnClickListener {
    final PopulationCharts charts;
    final ShareButton button;

    PopulationChartsShareListener(PopulationCharts charts, ShareButton button) {
        this.charts = charts;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        this.button.performClick();
    }
}
