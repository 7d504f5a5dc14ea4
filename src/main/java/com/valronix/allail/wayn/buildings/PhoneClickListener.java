/*
 * Click handler that opens the dialer with the details activity's phone field. The field is read
 * at click time, not at construction, so the number held at that moment is the one dialled.
 */
package com.valronix.allail.wayn.buildings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final NewsDetailsActivityB detailsActivity;

    PhoneClickListener(NewsDetailsActivityB detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void onClick(View view) {
        // Opens the dialer on the listing's phone number.
        detailsActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailsActivity.phone)));
    }
}
