/*
 * Forwards a click on any view to the given Facebook ShareButton by calling its performClick, so a
 * different control on the details screen can start the share flow.
 */
package com.valronix.allail.wayn.buildings;

import android.view.View;

import com.facebook.share.widget.ShareButton;

class ShareClickListener implements View.OnClickListener{
     final NewsDetailsActivityB detailsActivity;
     final ShareButton shareButton;

    ShareClickListener(NewsDetailsActivityB detailsActivity, ShareButton shareButton) {
        this.detailsActivity = detailsActivity;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View view) {
        // Forward the click to the Facebook share button
        shareButton.performClick();
    }
}
