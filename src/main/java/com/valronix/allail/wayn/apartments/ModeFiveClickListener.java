package com.valronix.allail.wayn.apartments;

import android.view.View;

class ModeFiveClickListener implements View.OnClickListener {

    final EditApartments activity;

    ModeFiveClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = 5;
        activity.showPhotoSourceDialog();
    }
}
