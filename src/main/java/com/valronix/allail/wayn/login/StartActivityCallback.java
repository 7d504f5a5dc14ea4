/*
 * Last step of the permission chain: it launches the Account Kit intent with request code 1, which
 * onActivityResult checks before fetching the account.
 */
package com.valronix.allail.wayn.login;

import android.content.Intent;

class StartActivityCallback implements LoginFragment.PermissionCallback {
    final LoginFragment fragment;
    final Intent intent;

    StartActivityCallback(LoginFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        fragment.startActivityForResult(intent, 1);
    }
}
