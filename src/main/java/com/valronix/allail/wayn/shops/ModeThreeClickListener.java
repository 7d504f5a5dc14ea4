package com.valronix.allail.wayn.shops;

import android.view.View;

class ModeThreeClickListener implements View.OnClickListener {
    final EditShops activity;

    ModeThreeClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 3;
        activity.choosePhotoSource();
    }
}
