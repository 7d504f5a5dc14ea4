/*
 * Answers a dialog button by opening the system location source settings screen from the activity;
 * startActivity awaits no result and the dialog is not dismissed here.
 */
package com.valronix.allail.wayn;

import android.content.Intent;

/**
 * Location settings listener - opens device settings
 */
class LocationSettingsListener implements android.content.DialogInterface.OnClickListener {
    final LocationPickerActivity activity;

    LocationSettingsListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}
