package com.mapbox.services.android.navigation.ui.v5.summary.a;

import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mapbox.services.android.navigation.ui.v5.instruction.maneuver.ManeuverView;
import com.mapbox.services.android.navigation.ui.v5.j;

class b_2 extends RecyclerView.ViewHolder {

  ManeuverView t;
  TextView u;
  TextView v;
  TextView w;
  View x;

  b_2(View view) {
    super(view);
    t = (ManeuverView) view.findViewById(j.maneuverView);
    u = (TextView) view.findViewById(j.stepDistanceText);
    v = (TextView) view.findViewById(j.stepPrimaryText);
    w = (TextView) view.findViewById(j.stepSecondaryText);
    x = view.findViewById(j.instructionLayoutText);
    // Auto-sizing is set once, when the holder is created, so recycled rows keep it.
    B();
  }

  // Sets up uniform text auto-sizing for the primary, secondary and distance texts
  private void B() {
    // Primary text uses 26 to 28, secondary 20 to 26 and distance 16 to 20; the last two arguments
    // are the same for all three.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(v, 26, 28, 1, 2);
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(w, 20, 26, 1, 2);
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(u, 16, 20, 1, 2);
  }
}
