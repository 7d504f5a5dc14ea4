package com.valronix.allail.wayn;

class MainMapReadyCallback implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
    final MapSetupCallback activity;

    MainMapReadyCallback(MapSetupCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
        // Tracking starts at the activity's default zoom once the map is ready.
        activity.activity.setupLocationTracking(style, activity.activity.defaultZoom);
    }
}
