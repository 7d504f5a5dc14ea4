package com.valronix.allail.wayn.apartments;

import android.view.View;

class ModeEightClickListener implements View.OnClickListener {

    final EditApartments activity;

    ModeEightClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = 8;
        activity.showPhotoSourceDialog();
    }
}
