package com.valronix.allail.wayn.apartments;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {

    final EditApartments activity;

    ModeOneClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = 1;
        activity.showPhotoSourceDialog();
    }
}
