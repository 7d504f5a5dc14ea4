/*
 * Logs a failed shop request. Through MainActivity.connectionState, shared with the response
 * listeners, it shows the lost-connection toast once per outage rather than once per request.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

/**
 * ShopMarkersErrorListener handles network errors of a listing request
 */
class ShopMarkersErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    ShopMarkersErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // String.valueOf logs the text "null" when the error carries no message.
        Log.e("Error: ", String.valueOf(error.getMessage()));

        // Only the first failure after a success shows the toast. State 1 suppresses repeats until
        // a response listener resets it to 0.
        if (activity.connectionState == 0) {
            Toast.makeText(activity, activity.getResources()
                            .getString(R.string.please_check_your_internet_connection),
                    Toast.LENGTH_LONG).show();
            activity.connectionState = 1;
        }
    }
}
