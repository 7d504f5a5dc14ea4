package com.valronix.allail.wayn.apartments;

import android.view.View;

class ModeSevenClickListener implements View.OnClickListener {

    final EditApartments activity;

    ModeSevenClickListener(EditApartments mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhotoSlot = 7;
        activity.showPhotoSourceDialog();
    }
}
