package com.valronix.allail.wayn.shops;

import android.view.View;

class ModeFourClickListener implements View.OnClickListener {
    final EditShops activity;

    ModeFourClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 4;
        activity.choosePhotoSource();
    }
}
