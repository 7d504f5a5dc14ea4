package com.valronix.allail.wayn;

class MainMapReadyCallback implements com.mapbox.mapboxsdk.maps.O.b_2 {
    final MapSetupCallback activity;

    MainMapReadyCallback(MapSetupCallback activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.mapbox.mapboxsdk.maps.O mapboxMap) {
        // Tracking starts at the activity's default zoom once the map is ready.
        activity.activity.setupLocationTracking(mapboxMap, activity.activity.defaultZoom);
    }
}
