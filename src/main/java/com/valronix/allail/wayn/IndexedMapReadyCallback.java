package com.valronix.allail.wayn;

class IndexedMapReadyCallback implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
    final MainActivity activity;
    final int index;
    IndexedMapReadyCallback(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
        // The index goes where MainMapReadyCallback passes defaultZoom.
        activity.setupLocationTracking(style, this.index);
    }
}
