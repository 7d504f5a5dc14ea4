/*
 * Volley error callback: logs the failure and, only on the change of MainActivity.connectionState
 * from 0 to 1, shows the connection warning, so repeated failures warn once until a response
 * clears the flag.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

class OwnLandMarkersErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    OwnLandMarkersErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Error: ", String.valueOf(error.getMessage()));
        if (this.activity.connectionState == 0) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            this.activity.connectionState = 1;
        }
    }
}
