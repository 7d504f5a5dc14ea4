/*
 * Shows SearchActivity's title field and label when the clicked checkbox is checked and removes
 * them otherwise, giving both views one shared state so they never disagree.
 */
package com.valronix.allail.wayn;

import android.view.View;
import android.widget.CheckBox;

class SearchTitleToggleListener implements View.OnClickListener {
    final SearchActivity activity;
    SearchTitleToggleListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Is the view now checked?
        int selectedState;
        // v must be a CheckBox. GONE also frees the layout space. Hiding keeps the field text, and
        // the search still reads it.
        if (((CheckBox) v).isChecked()) {
            selectedState = View.VISIBLE;
        }else {
            selectedState = View.GONE;
        }
        activity.titleField.setVisibility(selectedState);
        activity.titleLabel.setVisibility(selectedState);
    }
}
