/*
 * Lets any view act as a share trigger for PopulationChartsAd by forwarding its click to a
 * Facebook ShareButton, which then runs its own configured share flow.
 */
package com.valronix.allail.wayn;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class PopulationChartsAdShareListener implements View.OnClickListener {
    final PopulationChartsAd chartsAd;
    final ShareButton shareButton;

    PopulationChartsAdShareListener(PopulationChartsAd ad, ShareButton button) {
        this.chartsAd = ad;
        this.shareButton = button;
    }

    @Override
    public void onClick(View v) {
        // performClick runs the button's click handling as if it were tapped, so the button must
        // already hold its share content.
        this.shareButton.performClick();
    }
}
