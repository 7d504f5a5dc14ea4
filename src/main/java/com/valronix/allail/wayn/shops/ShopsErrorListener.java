/*
 * Handles a failed Volley request for NewsListActivityShMain. It logs the message and, once per
 * outage, closes the progress dialog and shows a connection toast.
 */
package com.valronix.allail.wayn.shops;

import android.util.Log;
import android.widget.Toast;

import com.valronix.allail.wayn.R;

class ShopsErrorListener implements com.android.volley.Response.ErrorListener {
    final NewsListActivityShMain activity;

    ShopsErrorListener(NewsListActivityShMain activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Error: ", String.valueOf(error.getMessage()));
        // status 1 records that the offline toast was shown, so repeated failures add no more
        // toasts; ShopsResponseListener sets it back to 0.
        if (activity.status == 0) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.please_check_your_internet_connection),
                    Toast.LENGTH_LONG).show();
            activity.status = 1;
        }
    }
}
