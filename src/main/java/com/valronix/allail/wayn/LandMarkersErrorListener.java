/*
 * Logs a failed request for MainActivity and uses the activity's shared connectionState flag to
 * show the offline toast once per outage; LandMarkersResponseListener sets the flag back to 0.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

/**
 * Network error handler for MainActivity that records an offline state.
 */
class LandMarkersErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    LandMarkersErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e("Error: ", String.valueOf(volleyError.getMessage()));
        // The toast appears only on the change from 0 to 1, so repeated failures while offline do
        // not stack toasts.
        if (this.activity.connectionState != 0) {
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        // Set after the toast, so later failures take the early return above.
        this.activity.connectionState = 1;
    }
}
