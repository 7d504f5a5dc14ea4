/*
 * Shows RegisterHouse's certificate checkbox when the clicked radio button ends up checked, and
 * does nothing when the click leaves it unchecked.
 */
package com.valronix.allail.wayn.house;

import android.view.View;
import android.widget.RadioButton;

class ShowOnCheckListener implements View.OnClickListener {

    final RegisterHouse house;

    ShowOnCheckListener(RegisterHouse house) {
        this.house = house;
    }

    @Override
    public void onClick(View v) {
        // Is the button now checked?
        boolean checked = ((RadioButton) v).isChecked();
        // The cast requires a RadioButton view; any other view throws ClassCastException.
        if (checked) {
            //show search certificate layout
            house.certificateCheckBox.setVisibility(View.VISIBLE);
        }
    }
}
