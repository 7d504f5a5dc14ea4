/*
 * Permission step that asks for RECEIVE_SMS through runWithPermission, with the SMS rationale
 * strings, and runs the wrapped callback only if granted; it follows the phone-state step when
 * both apply.
 */
package com.valronix.allail.wayn.login;

import android.Manifest;

import com.valronix.allail.wayn.R;

class ReceiveSmsPermissionCallback implements LoginFragment.PermissionCallback {
    final LoginFragment fragment;
    final LoginFragment.PermissionCallback callback;

    ReceiveSmsPermissionCallback(LoginFragment fragment, LoginFragment.PermissionCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        fragment.runWithPermission(
                Manifest.permission.RECEIVE_SMS,
                R.string.permissions_receive_sms_title, R.string.permissions_receive_sms_message,
                callback);
    }
}
