/*
 * On a tap, writes '\t', whose char value is 9, into EditApartments.pendingPhotoSlot, then calls
 * showPhotoSourceDialog, so slot 9 is recorded like the other nine slots.
 */
package com.valronix.allail.wayn.apartments;

import android.view.View;

class EditPhotoSlot9ClickListener implements View.OnClickListener {

    final EditApartments activity;

    EditPhotoSlot9ClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = '\t';
        activity.showPhotoSourceDialog();
    }
}
