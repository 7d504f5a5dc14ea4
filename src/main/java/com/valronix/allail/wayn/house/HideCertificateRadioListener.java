/*
 * Radio button handler that hides EditHouse's certificateCheck with GONE, which also frees its
 * space in the layout.
 */
package com.valronix.allail.wayn.house;

import android.view.View;
import android.widget.RadioButton;

class HideCertificateRadioListener implements View.OnClickListener {
    final EditHouse activity;

    HideCertificateRadioListener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cast requires this listener to sit on a RadioButton, and nothing changes unless that
        // button is checked.
        if (((RadioButton) view).isChecked()) {
            this.activity.certificateCheck.setVisibility(View.GONE);
        }
    }
}
