/*
 * Binds a list of route steps to RecyclerView rows that each show a maneuver icon, a primary and
 * an optional secondary instruction, and a formatted step distance. updateSteps swaps in a new
 * list and redraws every row. onCreateViewHolder inflates one row layout into an
 * InstructionViewHolder. onBindViewHolder builds a StepInstructionModel from the step and hands
 * its texts and distance to that row. The secondary text decides the primary line limit and, in
 * portrait, the vertical bias of the text block, so both are rewritten on every bind of a recycled
 * row.
 */
package com.mapbox.services.android.navigation.ui.v5.summary.list;

import android.content.res.Configuration;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.services.android.navigation.ui.v5.R;
import com.mapbox.services.android.navigation.ui.v5.instruction.StepInstructionModel;
import com.mapbox.services.android.navigation.v5.utils.DistanceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InstructionListAdapter extends RecyclerView.Adapter<InstructionViewHolder> {

  private List<LegStep> stepList;
  private int unitType;
  private DecimalFormat decimalFormat;

  public InstructionListAdapter() {
    stepList = new ArrayList<>();
    // The "#.#" pattern keeps at most one fractional digit and drops a trailing zero; for example,
    // 2.50 becomes "2.5" and 3.0 becomes "3".
    decimalFormat = new DecimalFormat("#.#");
  }

  /** Shows these steps in place of the ones before. */
  public void updateSteps(List<LegStep> steps) {
    // The caller's list is stored as given, not copied, so later changes to it appear at the next
    // bind; a null list would make getItemCount throw.
    stepList = steps;
    notifyDataSetChanged();
  }

  @Override
  public InstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent is
    // passed only so the row gets matching layout parameters.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.instruction_viewholder_layout, parent, false);
    return new InstructionViewHolder(view);
  }

  @Override
  public void onBindViewHolder(InstructionViewHolder viewHolder, int position) {
    // A null entry leaves the row as it is.
    if (stepList.get(position) != null) {
      LegStep step = stepList.get(position);
      StepInstructionModel instruction =
          new StepInstructionModel(stepList.get(position));
      updatePrimaryText(viewHolder, instruction.getPrimaryText());
      // The secondary text must be set after the primary text because it overrides the primary
      // line limit and moves the guideline.
      updateSecondaryText(viewHolder, instruction.getSecondaryText());
      updateManeuverView(viewHolder, step);
      viewHolder.stepDistanceText.setText(DistanceUtils.distanceFormatter(instruction.getStepDistance(), decimalFormat, true, unitType));
    }
  }

  @Override
  public int getItemCount() {
    return stepList.size();
  }

  // Moves the text guideline of the row, only in portrait orientation
  private void adjustBannerVerticalBias(InstructionViewHolder viewHolder, float guidelinePercent) {
    // In landscape, the guideline set in the layout stays in place.
    if (viewHolder.itemView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      // The cast requires the text block's parent to be a ConstraintLayout; any other parent would
      // throw ClassCastException here.
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.instructionLayoutText.getLayoutParams();
      params.verticalBias = guidelinePercent;
      // Setting the params back requests a new layout, so the changed bias takes effect.
      viewHolder.instructionLayoutText.setLayoutParams(params);
    }
  }

  private void updateManeuverView(InstructionViewHolder viewHolder, LegStep step) {
    // With no maneuver, the icon keeps whatever a recycled row showed before.
    if (step.maneuver() != null) {
      viewHolder.maneuverView.setManeuverModifier(step.maneuver().modifier());
      viewHolder.maneuverView.setManeuverType(step.maneuver().type());
    }
  }

  private void updatePrimaryText(InstructionViewHolder viewHolder, String primaryText) {
    viewHolder.stepPrimaryText.setText(primaryText);
  }

  private void updateSecondaryText(InstructionViewHolder viewHolder, String secondaryText) {
    float guidelinePercent;

    // With secondary text, the primary text gets one line and the guideline moves to 65%; without
    // it, the primary text gets two lines and the guideline sits at 50%.
    if (!TextUtils.isEmpty(secondaryText)) {
      // Both branches set max lines and visibility, because a recycled row may still carry the
      // values from the other case.
      viewHolder.stepPrimaryText.setMaxLines(1);
      viewHolder.stepSecondaryText.setVisibility(View.VISIBLE);
      viewHolder.stepSecondaryText.setText(secondaryText);
      guidelinePercent = 0.65f;
    } else {
      viewHolder.stepPrimaryText.setMaxLines(2);
      viewHolder.stepSecondaryText.setVisibility(View.GONE);
      guidelinePercent = 0.5f;
    }
    adjustBannerVerticalBias(viewHolder, guidelinePercent);
  }
}
