package com.valronix.allail.wayn.house;

import android.view.View;

class EditHouseMode4Listener implements View.OnClickListener {
    final EditHouse activity;

    EditHouseMode4Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 4;
        this.activity.showPhotoSourceDialog();
    }
}
