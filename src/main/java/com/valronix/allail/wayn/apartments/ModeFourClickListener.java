package com.valronix.allail.wayn.apartments;

import android.view.View;

class ModeFourClickListener implements View.OnClickListener {

    final EditApartments activity;

    ModeFourClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = 4;
        activity.showPhotoSourceDialog();
    }
}
