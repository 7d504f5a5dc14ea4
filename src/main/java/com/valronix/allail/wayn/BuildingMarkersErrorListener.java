/*
 * Volley error callback for MainActivity's building-marker requests. It logs the failure and uses
 * connectionState, which it shares with BuildingMarkersResponseListener, so the connection warning
 * appears only on the first failure of an outage.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

class BuildingMarkersErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    BuildingMarkersErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // String.valueOf lets a missing message be logged as the text null instead of passing null
        // to the log call.
        Log.e("Error: ", String.valueOf(error.getMessage()));
        // The warning shows once per outage; state 1 blocks repeats until a successful response
        // resets it to 0.
        if(activity.connectionState == 0) {
            /**
             * Make a toast to warn the user about connection
             */
            Toast.makeText(activity, activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            activity.connectionState = 1;
        }
    }
}
