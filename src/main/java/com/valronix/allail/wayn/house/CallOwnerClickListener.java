/*
 * Click handler that opens the dialer from PopulationChartsH with a phone number fixed at
 * construction; the number is added after the tel: scheme exactly as given.
 */
package com.valronix.allail.wayn.house;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallOwnerClickListener implements View.OnClickListener {
    final PopulationChartsH activity;
    final String phone;

    CallOwnerClickListener(PopulationChartsH activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(in);
    }
}
