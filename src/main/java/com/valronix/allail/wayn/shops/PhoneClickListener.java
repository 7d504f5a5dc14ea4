/*
 * Click listener that opens the dialer with the activity's phone field. The field is read at click
 * time, not at construction, so a later change to phone is picked up.
 */
package com.valronix.allail.wayn.shops;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the dialer with the listing's phone number. */
class PhoneClickListener implements View.OnClickListener {
    final NewsDetailsActivitySh activity;

    PhoneClickListener(NewsDetailsActivitySh activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phone)));
    }
}
