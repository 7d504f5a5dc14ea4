/*
 * Relays a click on whatever view it is set on to the stored ShareButton by calling performClick,
 * so that button's own share action runs; onClick reads only the button.
 */
package com.valronix.allail.wayn.apartments;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class ApartmentsShareClickListenerA implements View.OnClickListener {
    final PopulationChartsA chartsOwner;
    final ShareButton shareButton;

    ApartmentsShareClickListenerA(PopulationChartsA chartsOwner, ShareButton shareButton) {
        this.chartsOwner = chartsOwner;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View v) { this.shareButton.performClick(); }
}
