/*
 * Handles a failed houses request for NewsListActivityHMain: it logs the error message and, once
 * per run of failures, closes the activity's progress dialog and shows a connection toast.
 */
package com.valronix.allail.wayn.house;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valronix.allail.wayn.R;

class HousesErrorListener implements Response.ErrorListener {
    final NewsListActivityHMain activity;

    HousesErrorListener(NewsListActivityHMain activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error: ", String.valueOf(error.getMessage()));
        // The activity's counter is a flag shared with HousesResponseListener: 0 means no failure
        // has been reported, and 1 means one has. Repeated errors therefore toast only once, until
        // a successful response resets it to 0.
        if (this.activity.counter == 0) {
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity,this.activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            this.activity.counter = 1;
        }
    }
}
