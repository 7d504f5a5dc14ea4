package com.mapbox.services.android.navigation.ui.v5;

import com.valronix.allail.wayn.R;

/**
 * Stand-in for the Mapbox navigation UI library's R.id (short name j): the views of the route step
 * row, shipped in the app's resources.
 */
public final class j {
    public static final int maneuverView = R.id.maneuverView;
    public static final int stepDistanceText = R.id.stepDistanceText;
    public static final int stepPrimaryText = R.id.stepPrimaryText;
    public static final int stepSecondaryText = R.id.stepSecondaryText;
    public static final int instructionLayoutText = R.id.instructionLayoutText;
}
