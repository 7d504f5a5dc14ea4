/*
 * Volley error callback that logs the failure and warns once about the connection, using the
 * connectionState flag that the response listeners clear.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

class OwnShopMarkersErrorListener implements com.android.volley.Response.ErrorListener {
    // Error handling
    final MainActivity activity;
    OwnShopMarkersErrorListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // String.valueOf keeps Log.e from receiving a null message when the error has none.
        Log.e("Error: ", String.valueOf(error.getMessage()));
        // Shows the warning once per outage. A successful Main response resets connectionState to
        // 0 and announces the restored connection.
        if (activity.connectionState==0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();

            activity.connectionState = 1;
        }
    }
}
