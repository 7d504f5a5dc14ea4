package com.valronix.allail.wayn;

import android.view.View;
import android.widget.CheckBox;

class SearchNameToggleListener implements View.OnClickListener {
    final SearchActivity activity;
    SearchNameToggleListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Is the view now checked?
        int selectedState;
        // v must be a CheckBox. Hiding keeps nameField's text, which still filters on building
        // name.
        if (((CheckBox) v).isChecked()) {
            selectedState = View.VISIBLE;
        }else {
            selectedState = View.GONE;
        }
        activity.nameField.setVisibility(selectedState);
        activity.nameLabel.setVisibility(selectedState);
    }
}
