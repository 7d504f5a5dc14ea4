/*
 * The number is fixed at construction, so each listener dials only the contact it was made with;
 * PopulationChartsAf serves only to start the ACTION_DIAL activity.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the number shown in the tapped line.
 */
class ContactClickListener implements View.OnClickListener {
    final PopulationChartsAf activity;
    final String contact;

    ContactClickListener(PopulationChartsAf populationCharts, String contact) {
        this.activity = populationCharts;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.contact)));
    }
}
