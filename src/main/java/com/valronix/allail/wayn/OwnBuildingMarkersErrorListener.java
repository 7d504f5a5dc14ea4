/*
 * Logs every failed Volley request. It raises the warning only when MainActivity's connectionState
 * is 0 and then sets it to 1, so repeated failures stay silent.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

/**
 * Warns about the connection on a failed request for MainActivity, once per outage.
 */
class OwnBuildingMarkersErrorListener implements com.android.volley.Response.ErrorListener {

    /**
     * Held for the life of the listener; it supplies the toast context and string resources and
     * owns the shared connectionState.
     */
    final MainActivity mainActivity;

    OwnBuildingMarkersErrorListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Error: ", String.valueOf(error.getMessage()));

        // Only the change from 0 to 1 shows the warning. OwnBuildingMarkersResponseListener sets the flag back
        // to 0 on the next success.
        if (mainActivity.connectionState == 0) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            mainActivity.connectionState = 1;
        }
    }
}
