/*
 * Forwards a click on whatever view it is attached to into a click on the given Facebook
 * ShareButton, so another view can trigger sharing.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class ShareButtonClickListener implements View.OnClickListener {
    final NewsDetailsActivityAf activity;
    final ShareButton shareButton;

    ShareButtonClickListener(NewsDetailsActivityAf activity, ShareButton shareButton) {
        this.activity = activity;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View v) {
        shareButton.performClick();
    }
}
