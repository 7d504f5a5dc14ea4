/*
 * Handles a failed search for SearchActivity by logging it, closing the progress dialog and
 * showing the offline toast.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

/**
 * Network error handler for SearchActivity. It keeps no state, so it shows a toast on every
 * failure.
 */
class LandSearchErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchActivity activity;

    LandSearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e("Error: ", String.valueOf(volleyError.getMessage()));
        // Dismissed first so the waiting dialog does not stay open after a failure; progressDialog
        // must already exist here.
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
    }
}
