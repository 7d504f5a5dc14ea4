/*
 * Ends a failed search on SearchActivity: it dismisses the activity's progressDialog and shows the
 * connection toast. progressDialog must be non-null by the time any request fails.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

/**
 * For any failed search request, logs the message and shows the connection toast. The search
 * result arrays are not touched.
 */
class HousesSearchErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchActivity activity;

    HousesSearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Error: ", String.valueOf(error.getMessage()));
        this.activity.progressDialog.dismiss();
        Toast.makeText(activity,
                activity.getResources().getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_LONG).show();
    }
}
