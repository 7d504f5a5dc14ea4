/*
 * Forwards any click on its view to the stored ShareButton via performClick, triggering that
 * button's share action; the charts owner is kept, but onClick reads only the button.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class ApartmentsShareClickListenerF implements View.OnClickListener {
    final PopulationChartsAf chartsOwner;
    final ShareButton shareButton;

    ApartmentsShareClickListenerF(PopulationChartsAf chartsOwner, ShareButton shareButton) {
        this.chartsOwner = chartsOwner;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View v) { this.shareButton.performClick(); }
}
