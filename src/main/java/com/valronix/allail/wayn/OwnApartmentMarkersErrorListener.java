/*
 * Handles a failed Volley request by logging the error message. While MainActivity's
 * connectionState is 0, it also shows a connection warning toast and sets the state to 1.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

class OwnApartmentMarkersErrorListener implements com.android.volley.Response.ErrorListener {
    /**
     * The activity gives the toast its context and string resources, and owns connectionState,
     * which the response listeners share.
     */
    final MainActivity activity;
    OwnApartmentMarkersErrorListener(MainActivity activity){
        this.activity= activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // String.valueOf turns a null message into text, so logging does not fail on it.
        Log.e("Error: ", String.valueOf(error.getMessage()));
        // Only the first failure after a success shows the toast; later ones just log until a
        // response handler resets connectionState.
        if (activity.connectionState == 0) {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.please_check_your_internet_connection),
                    Toast.LENGTH_LONG).show();
            activity.connectionState = 1;
        }
    }
}
