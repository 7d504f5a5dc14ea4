package com.valronix.allail.wayn.shops;

import android.view.View;

class ModeFiveClickListener implements View.OnClickListener {
    final EditShops activity;

    ModeFiveClickListener(EditShops activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSlot = 5;
        activity.choosePhotoSource();
    }
}
