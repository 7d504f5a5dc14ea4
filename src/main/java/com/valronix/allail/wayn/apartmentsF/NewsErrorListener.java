/*
 * Handles a failed Volley request for the list activity. On the first failure it dismisses the
 * loading dialog, shows a connection warning and sets retries to 1, so further failures stay
 * silent until a success resets it.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.util.Log;
import android.widget.Toast;

import com.valronix.allail.wayn.R;

class NewsErrorListener implements com.android.volley.Response.ErrorListener {
    final NewsListActivityAfMain activity;

    NewsErrorListener(NewsListActivityAfMain newsListActivityMain) {
        this.activity = newsListActivityMain;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Error: ", String.valueOf(error.getMessage()));
        if (this.activity.retries == 0) {
            this.activity.loadingDialog.dismiss();
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            this.activity.retries = 1;
        }
    }
}
