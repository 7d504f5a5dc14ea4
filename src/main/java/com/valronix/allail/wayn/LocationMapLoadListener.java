/*
 * Passes the loaded Mapbox style to the activity's setupMarkerAndSelectButton, exactly as
 * LocationMapInitListener does, so either listener triggers the same marker and button setup.
 */
package com.valronix.allail.wayn;

/**
 * Map load listener for location picker
 */
class LocationMapLoadListener implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
    final LocationPickerActivity activity;

    LocationMapLoadListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
        activity.setupMarkerAndSelectButton(style);
    }
}
