/*
 * Keeps the details screen and a contact string. A click builds a tel: URI from the string and
 * starts ACTION_DIAL, which fills in the dialer but places no call itself.
 */
package com.valronix.allail.wayn.apartments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the contact number shown on the details screen.
 */
class ContactClickListener implements View.OnClickListener {

    final PopulationChartsA activity;
    final String contact;

    ContactClickListener(PopulationChartsA mainActivity, String contact) {
        activity = mainActivity;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact)));
    }
}
