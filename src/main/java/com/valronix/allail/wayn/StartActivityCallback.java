/*
 * Permission callback that, once granted, starts the stored intent for a result with request code
 * 1, so the answer comes back to the activity's onActivityResult under that code.
 */
package com.valronix.allail.wayn;

import android.content.Intent;

/** Callback to start activity*/
class StartActivityCallback implements MainActivity.PermissionCallback {

	final MainActivity activity;
	final Intent intent;

	StartActivityCallback(MainActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onGranted() {
		activity.startActivityForResult(intent, 1);
	}
}
