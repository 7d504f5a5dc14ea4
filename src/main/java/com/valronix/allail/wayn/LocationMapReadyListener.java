package com.valronix.allail.wayn;

/**
 * Map ready listener that triggers marker and select button setup
 */
class LocationMapReadyListener implements com.mapbox.mapboxsdk.maps.O.b_2 {
    final LocationPickerActivity activity;

    LocationMapReadyListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.mapbox.mapboxsdk.maps.O mapboxMap) {
        activity.setupMarkerAndSelectButton(mapboxMap);
    }
}
