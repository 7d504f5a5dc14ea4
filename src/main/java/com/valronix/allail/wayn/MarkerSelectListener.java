package com.valronix.allail.wayn;

import com.mapbox.mapboxsdk.annotations.Marker;

class MarkerSelectListener implements com.mapbox.mapboxsdk.maps.z.l {
    final MainActivity activity;

    MarkerSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(Marker marker) {
        this.activity.mainMap.b(marker);
        return true;
    }
}
