package com.mapbox.services.android.navigation.ui.v5;

/**
 * Stand-in for the Mapbox navigation UI library's R: R.id, the views of the route step row, and
 * R.layout, the row layout that the route step adapter inflates, shipped in the app's resources.
 */
public final class R {

    public static final class id {
        public static final int maneuverView = com.valronix.allail.wayn.R.id.maneuverView;
        public static final int stepDistanceText = com.valronix.allail.wayn.R.id.stepDistanceText;
        public static final int stepPrimaryText = com.valronix.allail.wayn.R.id.stepPrimaryText;
        public static final int stepSecondaryText = com.valronix.allail.wayn.R.id.stepSecondaryText;
        public static final int instructionLayoutText = com.valronix.allail.wayn.R.id.instructionLayoutText;
    }

    public static final class layout {
        public static final int instruction_viewholder_layout =
                com.valronix.allail.wayn.R.layout.instruction_viewholder_layout;
    }
}
