package com.valronix.allail.wayn.shops;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener {
    final EditShops activity;

    ModeTwoClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 2;
        activity.choosePhotoSource();
    }
}
