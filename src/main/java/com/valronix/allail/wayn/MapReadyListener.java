package com.valronix.allail.wayn;

class MapReadyListener implements com.mapbox.mapboxsdk.maps.O.b_2 {
    final LocationPickerActivity activity;

    MapReadyListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * reverseGeocode runs before setupMarkerAndSelectButton, and both receive the same ready map.
     */
    @Override
    public void a(com.mapbox.mapboxsdk.maps.O mapboxMap) {
        activity.reverseGeocode(mapboxMap, activity.clickPoint);
        activity.setupMarkerAndSelectButton(mapboxMap);
    }
}
