/*
 * Forwards any click to the given Facebook ShareButton through performClick, so another view in
 * PopulationChartsAdSh starts the same share flow.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class PopulationChartsShareClickListener implements View.OnClickListener {
    final PopulationChartsAdSh activity;
    final ShareButton shareButton;

    PopulationChartsShareClickListener(PopulationChartsAdSh activity, ShareButton shareButton) {
        this.activity = activity;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View view) {
        shareButton.performClick();
    }
}
