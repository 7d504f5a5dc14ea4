/*
 * Handles a failed listing request for NewsListActivityAMain. Only when loadedCount is 0 does it
 * close the progress dialog, show a connection toast and set loadedCount to 1, which
 * ApartmentsResponseListener later reads to announce that the connection is back.
 */
package com.valronix.allail.wayn.apartments;

import android.util.Log;
import android.widget.Toast;

import com.valronix.allail.wayn.R;

class ApartmentsErrorListener implements com.android.volley.Response.ErrorListener {

    final NewsListActivityAMain activity;

    ApartmentsErrorListener(NewsListActivityAMain mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Error: " , String.valueOf(error.getMessage()));
        if (activity.loadedCount == 0) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            activity.loadedCount = 1;
        }
    }
}
