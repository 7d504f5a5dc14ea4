/*
 * Handles a failed search request by logging the error message, dismissing the activity's progress
 * dialog and showing the check-connection toast. The dialog must already exist, because dismiss is
 * called on it directly, and the toast text comes from the activity's resources.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

class ApartmentsSearchErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchActivity activity;
    ApartmentsSearchErrorListener(SearchActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Error: ", String.valueOf(error.getMessage()));
        this.activity.progressDialog.dismiss();
        // Keeps no state, so every failed request shows this toast.
        Toast.makeText(activity,
                activity.getResources().getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_LONG).show();
    }
}
