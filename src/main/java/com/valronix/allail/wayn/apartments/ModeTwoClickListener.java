package com.valronix.allail.wayn.apartments;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener {

    final EditApartments activity;

    ModeTwoClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = 2;
        activity.showPhotoSourceDialog();
    }
}
