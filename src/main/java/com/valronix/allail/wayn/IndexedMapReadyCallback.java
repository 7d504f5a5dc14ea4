package com.valronix.allail.wayn;

class IndexedMapReadyCallback implements com.mapbox.mapboxsdk.maps.O.b_2 {
    final MainActivity activity;
    final int index;
    IndexedMapReadyCallback(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void a(com.mapbox.mapboxsdk.maps.O mapboxMap) {
        // The index goes where MainMapReadyCallback passes defaultZoom.
        activity.setupLocationTracking(mapboxMap, this.index);
    }
}
