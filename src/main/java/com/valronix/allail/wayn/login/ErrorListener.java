/*
 * Volley error handler for the user-info request: it logs the message, closes the lookup dialog,
 * and warns about the lost connection only once for each run of failures.
 */
package com.valronix.allail.wayn.login;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.valronix.allail.wayn.R;

class ErrorListener implements Response.ErrorListener {
    final SignUpAccountCallback parent;

    ErrorListener(SignUpAccountCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("Error: ", String.valueOf(volleyError.getMessage()));
        parent.parent.progressDialog.dismiss();
        // connectionLost works as a latch: it is set here after the first warning and cleared by
        // UserInfoListener on the next response.
        if (parent.parent.fragment.connectionLost == 0) {
            Toast.makeText(parent.parent.fragment.getActivity(), parent.parent.fragment.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            parent.parent.fragment.connectionLost = 1;
        }
    }
}
