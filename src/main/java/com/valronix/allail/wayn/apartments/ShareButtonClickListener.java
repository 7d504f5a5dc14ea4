/*
 * Forwards a click on another view to the Facebook ShareButton, so tapping that view starts the
 * same share flow as tapping the button itself.
 */
package com.valronix.allail.wayn.apartments;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class ShareButtonClickListener implements View.OnClickListener {

    final NewsDetailsActivityA activity;
    final ShareButton button;

    ShareButtonClickListener(NewsDetailsActivityA mainActivity, ShareButton shareButton) {
        activity = mainActivity;
        button = shareButton;
    }

    @Override
    public void onClick(View v) {
        button.performClick();
    }
}
