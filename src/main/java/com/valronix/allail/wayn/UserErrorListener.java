/*
 * Handles a failed Volley request for MainActivity. It always logs the message, and only while
 * connectionState is 0 it also shows a long connectivity toast and sets the state to 1.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

class UserErrorListener implements com.android.volley.Response.ErrorListener {
    // Error handling
    final MainActivity activity;
    UserErrorListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // String.valueOf prints the text "null" when the error has no message, so the log call
        // does not throw.
        Log.e("Error: ", String.valueOf(error.getMessage()));
        // Shows the warning once per outage, until a successful response resets connectionState to
        // 0.
        if (activity.connectionState==0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();

            activity.connectionState = 1;
        }
    }
}
