package com.valronix.allail.wayn.apartments;

import android.view.View;

class ModeZeroClickListener implements View.OnClickListener {

    final EditApartments activity;

    ModeZeroClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = 0;
        activity.showPhotoSourceDialog();
    }
}
