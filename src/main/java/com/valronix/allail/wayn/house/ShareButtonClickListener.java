/*
 * Forwards a click on another view to a Facebook ShareButton through performClick, so that view
 * triggers the same share action as the button itself.
 */
package com.valronix.allail.wayn.house;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class ShareButtonClickListener implements View.OnClickListener {
    final ShareButton shareButton;
    final NewsDetailsActivityH activity;

    ShareButtonClickListener(NewsDetailsActivityH activity, ShareButton shareButton) {
        this.activity = activity;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View view) {
        this.shareButton.performClick();
    }
}
