/*
 * Logs a failed markers request and uses activity.connectionState as a flag, so the
 * check-connection toast shows only on the first failure; ApartmentMarkersResponseListener clears
 * the flag on the next success, so the toast appears once per outage.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

class ApartmentMarkersErrorListener implements com.android.volley.Response.ErrorListener
{
    final MainActivity activity;


    ApartmentMarkersErrorListener(MainActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
            Log.e("Error: ", String.valueOf(error.getMessage()));

// Offline/not connected mode!
        if (activity.connectionState == 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            activity.connectionState = 1;
        }

        }
    }
