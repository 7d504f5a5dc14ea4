package com.valronix.allail.wayn.shops;

import android.view.View;

class ModeNineClickListener implements View.OnClickListener {
    final EditShops activity;

    ModeNineClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 9;
        activity.choosePhotoSource();
    }
}
