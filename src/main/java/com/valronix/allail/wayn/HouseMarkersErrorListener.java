/*
 * Handles a failed marker request for MainActivity by logging the message and, using
 * connectionState as a flag, showing the check-connection toast once per outage.
 * HouseMarkersResponseListener shows the restored toast and clears the flag.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

class HouseMarkersErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    HouseMarkersErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Error: ", String.valueOf(error.getMessage()));
        // The toast shows only on the first failure. connectionState 1 suppresses repeats until
        // HouseMarkersResponseListener gets a response and resets it to 0.
        if (activity.connectionState == 0) {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.please_check_your_internet_connection),
                    Toast.LENGTH_LONG).show();
            activity.connectionState = 1;
        }
    }
}
