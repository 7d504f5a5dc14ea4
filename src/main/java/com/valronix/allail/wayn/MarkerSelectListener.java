/*
 * A marker tap only selects that marker on MainActivity's mainMap. Returning true tells the map
 * the click is consumed.
 */
package com.valronix.allail.wayn;

import com.mapbox.mapboxsdk.annotations.Marker;

class MarkerSelectListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    final MainActivity activity;

    MarkerSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.activity.mainMap.selectMarker(marker);
        return true;
    }
}
