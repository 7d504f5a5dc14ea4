package b.d.e.a.a.a.e;

import java.text.DecimalFormat;

/**
 * Stand-in for the Mapbox navigation library's distance formatter (short name a_2): a distance in
 * metres as text, in metres below a kilometre, else in kilometres with the given format.
 */
public class a_2 {

    /** spansEnabled and unitType are the caller's options; this stand-in has metric text only. */
    public static String a(double distance, DecimalFormat decimalFormat, boolean spansEnabled, int unitType) {
        if (distance < 1000) {
            return Math.round(distance) + " m";
        }
        return decimalFormat.format(distance / 1000) + " km";
    }
}
