package com.valronix.allail.wayn;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Shows or hides the second range's input fields and their labels together, following the checkbox
 * state.
 */
class SearchSpaceToggleListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchSpaceToggleListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            this.activity.searchField5.setVisibility(View.VISIBLE);
            this.activity.searchField6.setVisibility(View.VISIBLE);
            this.activity.resultLabel5.setVisibility(View.VISIBLE);
            this.activity.resultLabel6.setVisibility(View.VISIBLE);
            return;
        }
        // GONE also frees the layout space. The fields keep their text, and
        // LandSearchResponseListener still reads them while they are hidden.
        this.activity.searchField5.setVisibility(View.GONE);
        this.activity.searchField6.setVisibility(View.GONE);
        this.activity.resultLabel5.setVisibility(View.GONE);
        this.activity.resultLabel6.setVisibility(View.GONE);
    }
}
