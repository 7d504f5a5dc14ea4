/*
 * Handles the No button of the permission rationale dialog by removing the callback stored under
 * its request code, so that callback never runs.
 */
package com.valronix.allail.wayn.login;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;
    final int requestCode;

    CancelClickListener(LoginFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.pendingCallbacks.remove(requestCode);
    }
}
