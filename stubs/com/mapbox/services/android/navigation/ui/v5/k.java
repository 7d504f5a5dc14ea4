package com.mapbox.services.android.navigation.ui.v5;

/**
 * Stand-in for the Mapbox navigation UI library's R.layout (short name k): the row layout that the
 * route step adapter inflates, shipped in the app's resources.
 */
public final class k {
    public static final int instruction_viewholder_layout =
            com.valronix.allail.wayn.R.layout.instruction_viewholder_layout;
}
