package com.valronix.allail.wayn.house;

import android.view.View;
import android.widget.RadioButton;

class ShowSpaceRadioListener implements View.OnClickListener {
    final EditHouse activity;

    ShowSpaceRadioListener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (((RadioButton) view).isChecked()) {
            this.activity.certificateCheck.setVisibility(0);
        }
    }
}
