/*
 * Click listener that opens the dialer with the contact string given at construction. ACTION_DIAL
 * only fills in the number, so the user still has to place the call.
 */
package com.valronix.allail.wayn.shops;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the dialer with the shop's contact number. */
class ContactClickListener implements View.OnClickListener {
    final PopulationChartsSh activity;
    final String contact;

    ContactClickListener(PopulationChartsSh activity, String contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact)));
    }
}
