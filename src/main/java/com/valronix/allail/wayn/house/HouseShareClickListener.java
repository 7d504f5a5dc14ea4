/*
 * Forwards any click on the attached view to the ShareButton with performClick, triggering its
 * share action as though it had been tapped directly.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class HouseShareClickListener implements View.OnClickListener {

    final PopulationChartsH activity;
    final ShareButton shareButton;

    HouseShareClickListener(PopulationChartsH activity, ShareButton shareButton) {
        this.activity = activity;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View v) {
        shareButton.performClick();
    }
}
