package com.valronix.allail.wayn.apartments;

import android.view.View;

class ModeNineClickListener implements View.OnClickListener {

    final EditApartments activity;

    ModeNineClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = '\t';
        activity.showPhotoSourceDialog();
    }
}
