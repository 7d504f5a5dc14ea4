/*
 * Lets the custom share label on the details screen fire the Facebook share button, which shares
 * the content that button was given in onCreate.
 */
package com.valronix.allail.wayn.list;

import android.view.View;

import com.facebook.share.widget.ShareButton;

// Passes a click on the text view on to the share button, so that the share dialog appears
class DetailsShareClickListener implements View.OnClickListener {
    final NewsDetailsActivity activity;
    final ShareButton shareButton;

    DetailsShareClickListener(NewsDetailsActivity activity, ShareButton shareButton) {
        this.activity = activity;
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View v) {
        // performClick runs the button's own click handling, so the content set earlier with
        // setShareContent is what gets shared.
        shareButton.performClick();
    }
}
