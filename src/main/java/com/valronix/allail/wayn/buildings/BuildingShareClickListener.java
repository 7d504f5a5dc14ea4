/*
 * Relays a click on any view to the given ShareButton through performClick, so the share flow runs
 * exactly as if that button had been tapped itself.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class BuildingShareClickListener implements View.OnClickListener {

    final PopulationChartsAdB activity;
    final ShareButton shareButton;

    BuildingShareClickListener(PopulationChartsAdB activity, ShareButton shareButton) {
        this.activity = activity;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View v) {
        shareButton.performClick();
    }
}
