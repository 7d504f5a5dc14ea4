/*
 * Click handler that opens the phone dialer with a number fixed when the listener is built,
 * starting the intent from the PopulationChartsB activity.
 */
package com.valronix.allail.wayn.buildings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final PopulationChartsB charts;
    final String phone;

    /**
     * The number is stored as given. ACTION_DIAL only fills in the dialer and waits for the user,
     * so no call permission is needed.
     */
    ContactClickListener(PopulationChartsB charts, String phone) {
        this.charts = charts;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        // Opens the dialer on the phone number that the screen shows (extra nu2).
        charts.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
