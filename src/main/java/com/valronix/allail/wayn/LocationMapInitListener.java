/*
 * Once the Mapbox style has loaded, hands it to the activity's setupMarkerAndSelectButton, so
 * setup started here runs only after a style exists.
 */
package com.valronix.allail.wayn;

/**
 * Map initialization listener for location picker
 */
class LocationMapInitListener implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
    final LocationPickerActivity activity;

    LocationMapInitListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
        activity.setupMarkerAndSelectButton(style);
    }
}
