package com.valronix.allail.wayn.apartments;

import android.view.View;

class ModeSixClickListener implements View.OnClickListener {

    final EditApartments activity;

    ModeSixClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = 6;
        activity.showPhotoSourceDialog();
    }
}
