package com.valronix.allail.wayn;

import android.view.View;
import android.widget.CheckBox;

class SearchPriceToggleListener implements View.OnClickListener {
    final SearchActivity activity;
    SearchPriceToggleListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Is the view now checked?
        int selectedState;
        // v must be a CheckBox. Fields 2 and 3 hold the minPrice and maxPrice bounds, and hiding
        // them keeps their text.
        if (((CheckBox) v).isChecked()) {
            selectedState = View.VISIBLE;
        }else {
            selectedState = View.GONE;
        }
        activity.minPriceField.setVisibility(selectedState);
        activity.maxPriceField.setVisibility(selectedState);
        activity.minPriceLabel.setVisibility(selectedState);
        activity.maxPriceLabel.setVisibility(selectedState);
    }
}
