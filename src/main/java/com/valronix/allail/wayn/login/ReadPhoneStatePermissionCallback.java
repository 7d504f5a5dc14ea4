/*
 * Permission step that asks for READ_PHONE_STATE with its own rationale strings through
 * runWithPermission, and runs the wrapped callback only once granted; it comes before the SMS step
 * when both apply.
 */
package com.valronix.allail.wayn.login;

import android.Manifest;

import com.valronix.allail.wayn.R;

class ReadPhoneStatePermissionCallback implements LoginFragment.PermissionCallback {
    final LoginFragment fragment;
    final LoginFragment.PermissionCallback callback;

    ReadPhoneStatePermissionCallback(LoginFragment fragment, LoginFragment.PermissionCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        fragment.runWithPermission(
                Manifest.permission.READ_PHONE_STATE,
                R.string.permissions_read_phone_state_title, R.string.permissions_read_phone_state_message,
                callback);
    }
}
