/*
 * Forwards a click on any view to the given Facebook ShareButton through performClick, so another
 * control on the details screen starts the same share action.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class NewsDetailsShareClickListener implements View.OnClickListener {
    final NewsDetailsActivitySh activity;
    final ShareButton shareButton;

    NewsDetailsShareClickListener(NewsDetailsActivitySh activity, ShareButton shareButton) {
        this.activity = activity;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View view) {
        shareButton.performClick();
    }
}
