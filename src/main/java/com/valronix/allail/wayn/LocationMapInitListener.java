package com.valronix.allail.wayn;

/**
 * Map initialization listener for location picker
 */
class LocationMapInitListener implements com.mapbox.mapboxsdk.maps.O.b_2 {
    final LocationPickerActivity activity;

    LocationMapInitListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.mapbox.mapboxsdk.maps.O mapboxMap) {
        activity.setupMarkerAndSelectButton(mapboxMap);
    }
}
