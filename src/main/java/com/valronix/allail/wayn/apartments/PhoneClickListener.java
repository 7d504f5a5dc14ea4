/*
 * Reads NewsDetailsActivityA.phone at the moment of the tap, so a later change to that field is
 * used; ACTION_DIAL only fills in the dialer and does not place the call.
 */
package com.valronix.allail.wayn.apartments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the listing's phone number.
 */
class PhoneClickListener implements View.OnClickListener {

    final NewsDetailsActivityA activity;

    PhoneClickListener(NewsDetailsActivityA mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phone)));
    }
}
