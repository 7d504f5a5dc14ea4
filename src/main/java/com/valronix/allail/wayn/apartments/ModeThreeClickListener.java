package com.valronix.allail.wayn.apartments;

import android.view.View;

class ModeThreeClickListener implements View.OnClickListener {

    final EditApartments activity;

    ModeThreeClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = 3;
        activity.showPhotoSourceDialog();
    }
}
