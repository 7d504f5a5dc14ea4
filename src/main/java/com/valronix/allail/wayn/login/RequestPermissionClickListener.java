/*
 * Handles the Yes button of the rationale dialog by requesting the single permission under the
 * code already stored in pendingCallbacks, so onRequestPermissionsResult finds the matching
 * callback.
 */
package com.valronix.allail.wayn.login;

import android.content.DialogInterface;

class RequestPermissionClickListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;
    final String permission;
    final int requestCode;

    RequestPermissionClickListener(LoginFragment fragment, String permission, int requestCode) {
        this.fragment = fragment;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[] { permission }, requestCode);
    }
}
