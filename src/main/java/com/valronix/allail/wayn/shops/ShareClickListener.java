/*
 * Forwards a click on another view to the given share button, so that view starts the same share
 * action as the button.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class ShareClickListener implements View.OnClickListener {
    final PopulationChartsSh chartsScreen;
    final ShareButton shareButton;

    ShareClickListener(PopulationChartsSh chartsScreen, ShareButton shareButton) {
        this.chartsScreen = chartsScreen;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View v) {

        shareButton.performClick();
    }
}
