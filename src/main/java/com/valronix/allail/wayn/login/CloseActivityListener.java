/*
 * On click, finishes the activity, sends its task to the background and then ends the whole
 * process with System.exit(0).
 */
package com.valronix.allail.wayn.login;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final Main2Activity activity;

    CloseActivityListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.moveTaskToBack(true);
        System.exit(0);
    }
}
