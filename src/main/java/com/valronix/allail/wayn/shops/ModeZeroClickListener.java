package com.valronix.allail.wayn.shops;

import android.view.View;

class ModeZeroClickListener implements View.OnClickListener {
    final EditShops activity;

    ModeZeroClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 0;
        activity.choosePhotoSource();
    }
}
