package com.mapbox.services.android.navigation.ui.v5.summary.a;

import android.content.res.Configuration;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.services.android.navigation.ui.v5.k;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class a_2 extends RecyclerView.Adapter<b_2> {

  private List<LegStep> c;
  private int e;
  private DecimalFormat d;

  public a_2() {
    c = new ArrayList<>();
    // The "#.#" pattern keeps at most one fractional digit and drops a trailing zero; for example,
    // 2.50 becomes "2.5" and 3.0 becomes "3".
    d = new DecimalFormat("#.#");
  }

  /** Shows these steps in place of the ones before. */
  public void a(List<LegStep> steps) {
    c = steps;
    notifyDataSetChanged();
  }

  @Override
  public b_2 onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(k.instruction_viewholder_layout, parent, false);
    return new b_2(view);
  }

  @Override
  public void onBindViewHolder(b_2 viewHolder, int position) {
    // A null entry leaves the row as it is.
    if (c.get(position) != null) {
      LegStep step = c.get(position);
      com.mapbox.services.android.navigation.ui.v5.instruction.b_2 instruction =
          new com.mapbox.services.android.navigation.ui.v5.instruction.b_2(c.get(position));
      a(viewHolder, instruction.a());
      // The secondary text must be set after the primary text because it overrides the primary
      // line limit and moves the guideline.
      b(viewHolder, instruction.b());
      a(viewHolder, step);
      viewHolder.u.setText(b.d.e.a.a.a.e.a_2.a(instruction.c(), d, true, e));
    }
  }

  @Override
  public int getItemCount() {
    return c.size();
  }

  // Moves the text guideline of the row, only in portrait orientation
  private void a(b_2 viewHolder, float guidelinePercent) {
    // In landscape, the guideline set in the layout stays in place.
    if (viewHolder.itemView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.x.getLayoutParams();
      params.verticalBias = guidelinePercent;
      viewHolder.x.setLayoutParams(params);
    }
  }

  private void a(b_2 viewHolder, LegStep step) {
    if (step.maneuver() != null) {
      viewHolder.t.setManeuverModifier(step.maneuver().modifier());
      viewHolder.t.setManeuverType(step.maneuver().type());
    }
  }

  private void a(b_2 viewHolder, String primaryText) {
    viewHolder.v.setText(primaryText);
  }

  private void b(b_2 viewHolder, String secondaryText) {
    float guidelinePercent;

    // With secondary text, the primary text gets one line and the guideline moves to 65%; without
    // it, the primary text gets two lines and the guideline sits at 50%.
    if (!TextUtils.isEmpty(secondaryText)) {
      viewHolder.v.setMaxLines(1);
      viewHolder.w.setVisibility(View.VISIBLE);
      viewHolder.w.setText(secondaryText);
      guidelinePercent = 0.65f;
    } else {
      viewHolder.v.setMaxLines(2);
      viewHolder.w.setVisibility(View.GONE);
      guidelinePercent = 0.5f;
    }
    a(viewHolder, guidelinePercent);
  }
}
