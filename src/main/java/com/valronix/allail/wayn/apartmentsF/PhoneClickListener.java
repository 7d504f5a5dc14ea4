/*
 * Click handler that reads the activity's phone field only when clicked, so a number set after
 * construction is still used.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the listing's phone number.
 */
class PhoneClickListener implements View.OnClickListener {
    final NewsDetailsActivityAf activity;

    PhoneClickListener(NewsDetailsActivityAf newsDetailsActivity) {
        this.activity = newsDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the number; the user still places the call.
        this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.activity.phone)));
    }
}
