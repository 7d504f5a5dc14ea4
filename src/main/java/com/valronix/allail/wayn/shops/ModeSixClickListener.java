package com.valronix.allail.wayn.shops;

import android.view.View;

class ModeSixClickListener implements View.OnClickListener {
    final EditShops activity;

    ModeSixClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 6;
        activity.choosePhotoSource();
    }
}
