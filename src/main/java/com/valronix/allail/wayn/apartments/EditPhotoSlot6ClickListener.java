/*
 * On a tap, writes slot 6 into EditApartments.pendingPhotoSlot, then calls showPhotoSourceDialog;
 * ten such listeners write that one field, so the last one tapped decides its value.
 */
package com.valronix.allail.wayn.apartments;

import android.view.View;

class EditPhotoSlot6ClickListener implements View.OnClickListener {

    final EditApartments activity;

    EditPhotoSlot6ClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = 6;
        activity.showPhotoSourceDialog();
    }
}
