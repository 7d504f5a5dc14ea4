/*
 * Logs a Volley failure for NewsListActivityBMain and, only the first time since the connection
 * was last seen working, dismisses the activity's progress dialog and shows a check-connection
 * toast. The connectionLost flag it sets to 1 is shared with NewsResponseListener, which resets it
 * to 0.
 */
package com.valronix.allail.wayn.buildings;

import android.util.Log;
import android.widget.Toast;

import com.valronix.allail.wayn.R;

class NewsErrorListener implements com.android.volley.Response.ErrorListener {
    final NewsListActivityBMain listActivity;

    NewsErrorListener(final NewsListActivityBMain listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Error: ", String.valueOf(error.getMessage()));
        // The flag keeps repeated failures from stacking toasts; later errors only log until a
        // successful response clears it.
        if(listActivity.connectionLost == 0) {
            listActivity.progressDialog.dismiss();
            Toast.makeText(listActivity, listActivity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            listActivity.connectionLost = 1;
        }
    }

}
