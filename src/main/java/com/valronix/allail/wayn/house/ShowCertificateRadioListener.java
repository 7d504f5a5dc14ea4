/*
 * Shows the EditHouse screen's certificateCheck view when the clicked radio button is checked;
 * nothing here hides it again.
 */
package com.valronix.allail.wayn.house;

import android.view.View;
import android.widget.RadioButton;

class ShowCertificateRadioListener implements View.OnClickListener {
    final EditHouse activity;

    ShowCertificateRadioListener(EditHouse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cast requires this listener to be attached only to RadioButton views.
        if (((RadioButton) view).isChecked()) {
            this.activity.certificateCheck.setVisibility(View.VISIBLE);
        }
    }
}
