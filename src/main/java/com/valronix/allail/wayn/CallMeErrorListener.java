/*
 * Handles a failed Volley request by logging it and, while connectionState is 0, showing a single
 * "check your connection" toast.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

class CallMeErrorListener implements com.android.volley.Response.ErrorListener {

    final CallMe callMe;

    CallMeErrorListener(CallMe callMe) {
        this.callMe = callMe;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // String.valueOf turns a null message into the text "null".
        Log.e("Error: ", String.valueOf(error.getMessage()));

        // Setting connectionState to 1 both stops repeat warnings and lets CallInfoResponseListener
        // show the "restored" notice.
        if (callMe.connectionState == 0) {
            Toast.makeText(callMe, callMe.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            callMe.connectionState = 1;
        }
    }
}
