package com.valronix.allail.wayn.shops;

import android.view.View;

class ModeSevenClickListener implements View.OnClickListener {
    final EditShops activity;

    ModeSevenClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 7;
        activity.choosePhotoSource();
    }
}
