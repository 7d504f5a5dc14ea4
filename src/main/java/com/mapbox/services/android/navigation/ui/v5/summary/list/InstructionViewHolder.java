/*
 * Holds one instruction row's views, found once by id when the row is created, so that
 * InstructionListAdapter can set text, icon and layout bias on each bind without searching again.
 * The adapter writes the package-private fields directly. All five ids must exist in the inflated
 * layout, since findViewById yields null for a missing id and the adapter uses every field.
 */
package com.mapbox.services.android.navigation.ui.v5.summary.list;

import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.mapbox.services.android.navigation.ui.v5.instruction.maneuver.ManeuverView;
import com.mapbox.services.android.navigation.ui.v5.R;

class InstructionViewHolder extends RecyclerView.ViewHolder {

  ManeuverView maneuverView;
  TextView stepDistanceText;
  TextView stepPrimaryText;
  TextView stepSecondaryText;
  View instructionLayoutText;

  InstructionViewHolder(View view) {
    super(view);
    maneuverView = view.findViewById(R.id.maneuverView);
    stepDistanceText = view.findViewById(R.id.stepDistanceText);
    stepPrimaryText = view.findViewById(R.id.stepPrimaryText);
    stepSecondaryText = view.findViewById(R.id.stepSecondaryText);
    instructionLayoutText = view.findViewById(R.id.instructionLayoutText);
    // Auto-sizing is set once, when the holder is created, so recycled rows keep it.
    initInstructionAutoSize();
  }

  // Sets up uniform text auto-sizing for the primary, secondary and distance texts
  private void initInstructionAutoSize() {
    // Primary text uses 26 to 28, secondary 20 to 26 and distance 16 to 20; the last two arguments
    // are the same for all three.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(stepPrimaryText, 26, 28, 1, TypedValue.COMPLEX_UNIT_SP);
    // With a step of 1 sp, the primary text above can take only 26, 27 or 28 sp, and this text any
    // whole size from 20 to 26 sp.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(stepSecondaryText, 20, 26, 1, TypedValue.COMPLEX_UNIT_SP);
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(stepDistanceText, 16, 20, 1, TypedValue.COMPLEX_UNIT_SP);
  }
}
