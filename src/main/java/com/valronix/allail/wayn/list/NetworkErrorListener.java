package com.valronix.allail.wayn.list;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.valronix.allail.wayn.R;

class NetworkErrorListener implements Response.ErrorListener {
    final NewsListActivityMain activity;

    NetworkErrorListener(NewsListActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error: ", String.valueOf(error.getMessage()));

        // connectionLost works as a one-time latch. Only the first failure dismisses the dialog and
        // shows the toast; later errors are only logged.
        if (activity.connectionLost == 0) {
            activity.loadingDialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            activity.connectionLost = 1;
        }
    }
}
