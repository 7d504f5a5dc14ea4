package com.valronix.allail.wayn.house;

import android.view.View;

class EditHouseMode3Listener implements View.OnClickListener {
    final EditHouse activity;

    EditHouseMode3Listener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pendingSlot = 3;
        this.activity.showPhotoSourceDialog();
    }
}
