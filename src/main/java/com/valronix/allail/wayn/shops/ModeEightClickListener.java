package com.valronix.allail.wayn.shops;

import android.view.View;

class ModeEightClickListener implements View.OnClickListener {
    final EditShops activity;

    ModeEightClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 8;
        activity.choosePhotoSource();
    }
}
