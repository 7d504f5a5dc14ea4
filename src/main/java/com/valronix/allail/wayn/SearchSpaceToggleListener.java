/*
 * Click handler that reads and writes SearchActivity's four space views directly and keeps no
 * state of its own. The cast requires that it be registered only on a CheckBox.
 */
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
        // isChecked already reflects the new state when onClick runs, so a tap that checks the box
        // shows the views.
        if (((CheckBox) v).isChecked()) {
            this.activity.minSpaceField.setVisibility(View.VISIBLE);
            this.activity.maxSpaceField.setVisibility(View.VISIBLE);
            this.activity.minSpaceLabel.setVisibility(View.VISIBLE);
            this.activity.maxSpaceLabel.setVisibility(View.VISIBLE);
            return;
        }
        // GONE also frees the layout space. The fields keep their text, and
        // LandSearchResponseListener still reads them while they are hidden.
        this.activity.minSpaceField.setVisibility(View.GONE);
        this.activity.maxSpaceField.setVisibility(View.GONE);
        this.activity.minSpaceLabel.setVisibility(View.GONE);
        this.activity.maxSpaceLabel.setVisibility(View.GONE);
    }
}
