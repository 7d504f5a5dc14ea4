package com.valronix.allail.wayn;

/**
 * Map ready listener that triggers marker and select button setup
 */
class LocationMapReadyListener implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
    final LocationPickerActivity activity;

    LocationMapReadyListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
        activity.setupMarkerAndSelectButton(style);
    }
}
