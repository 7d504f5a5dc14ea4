package com.mapbox.services.android.navigation.ui.v5.instruction;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.LegStep;

/**
 * Stand-in for the Mapbox navigation UI library's instruction model of one route step:
 * getPrimaryText(), getSecondaryText() (null when there is none), getStepDistance() (the step's
 * distance in metres). The texts come from the step's first banner instruction, else from its maneuver.
 */
public class StepInstructionModel {

    private final LegStep step;

    public StepInstructionModel(LegStep step) {
        this.step = step;
    }

    private BannerInstructions banner() {
        return step.bannerInstructions() == null || step.bannerInstructions().isEmpty()
                ? null : step.bannerInstructions().get(0);
    }

    public String getPrimaryText() {
        BannerInstructions banner = banner();
        if (banner != null && banner.primary() != null) {
            return banner.primary().text();
        }
        return step.maneuver() == null ? null : step.maneuver().instruction();
    }

    public String getSecondaryText() {
        BannerInstructions banner = banner();
        return banner == null || banner.secondary() == null ? null : banner.secondary().text();
    }

    public double getStepDistance() {
        return step.distance();
    }
}
