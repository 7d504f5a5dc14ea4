package com.mapbox.services.android.navigation.v5.utils;

import java.text.DecimalFormat;

/**
 * Stand-in for the Mapbox navigation library's DistanceUtils: distanceFormatter gives a distance in
 * metres as text, in metres below a kilometre, else in kilometres with the given format.
 */
public class DistanceUtils {

    /** spansEnabled and unitType are the caller's options; this stand-in has metric text only. */
    public static String distanceFormatter(double distance, DecimalFormat decimalFormat, boolean spansEnabled, int unitType) {
        if (distance < 1000) {
            return Math.round(distance) + " m";
        }
        return decimalFormat.format(distance / 1000) + " km";
    }
}
