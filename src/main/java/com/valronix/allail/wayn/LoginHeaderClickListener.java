/*
 * Opens the login flow when the drawer's header is tapped, but only while the saved username is
 * empty; a logged-in user's tap does nothing.
 */
package com.valronix.allail.wayn;

import android.view.View;

/** The drawer's header: opens the login screen while no user is logged in. */
class LoginHeaderClickListener implements View.OnClickListener {
    final MainActivity activity;

    LoginHeaderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UsernamePrefs.getUsername(activity).length() == 0) {
            activity.openLogin();
        }
    }
}
