/*
 * Ends a failed search for SearchActivity: it logs the error, closes the activity's progress
 * dialog and warns about the connection.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

/**
 * Reports failed search requests.
 */
class ShopsSearchErrorListener implements com.android.volley.Response.ErrorListener {

    final SearchActivity searchActivity;

    ShopsSearchErrorListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // String.valueOf prints "null" for an error without a message.
        Log.e("Error: ", String.valueOf(error.getMessage()));
        this.searchActivity.progressDialog.dismiss();

        // There is no flag here, so every failed request shows the warning.
        Toast.makeText(searchActivity, searchActivity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
    }
}
