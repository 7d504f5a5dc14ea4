package com.valronix.allail.wayn.shops;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {
    final EditShops activity;

    ModeOneClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 1;
        activity.choosePhotoSource();
    }
}
