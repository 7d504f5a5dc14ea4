/*
 * Passes a click from whatever view it is attached to on to the given Facebook ShareButton through
 * performClick, which runs that button's own share handling.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class ShareButtonClickListener implements View.OnClickListener {
    final PopulationChartsB charts;
    final ShareButton shareButton;

    ShareButtonClickListener( PopulationChartsB charts, ShareButton shareButton ) {
        this.charts = charts;
        this.shareButton = shareButton;
    } // ShareButtonClickListener

    @Override
    public void onClick(View view) {
        shareButton.performClick();
    }}
