/*
 * Click handler that opens the dialer with NewsDetailsActivityH's phone field. The field is read
 * on every click, so whatever value it holds at that moment is dialled.
 */
package com.valronix.allail.wayn.house;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final NewsDetailsActivityH activity;

    PhoneClickListener(NewsDetailsActivityH activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phone));
        activity.startActivity(in);
    }
}
