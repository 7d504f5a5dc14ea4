package com.mapbox.services.android.navigation.ui.v5.instruction.maneuver;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the Mapbox navigation UI library's maneuver view, which draws a maneuver's arrow:
 * this one shows the maneuver's type and modifier as text.
 */
public class ManeuverView extends TextView {

    private String maneuverType = "";
    private String maneuverModifier = "";

    public ManeuverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setManeuverModifier(String maneuverModifier) {
        this.maneuverModifier = maneuverModifier == null ? "" : maneuverModifier;
        setText((maneuverType + " " + this.maneuverModifier).trim());
    }

    public void setManeuverType(String maneuverType) {
        this.maneuverType = maneuverType == null ? "" : maneuverType;
        setText((this.maneuverType + " " + maneuverModifier).trim());
    }
}
