package com.valronix.allail.wayn;

/**
 * Map load listener for location picker
 */
class LocationMapLoadListener implements com.mapbox.mapboxsdk.maps.O.b_2 {
    final LocationPickerActivity activity;

    LocationMapLoadListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.mapbox.mapboxsdk.maps.O mapboxMap) {
        activity.setupMarkerAndSelectButton(mapboxMap);
    }
}
