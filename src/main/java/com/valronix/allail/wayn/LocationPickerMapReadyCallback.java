/*
 * Once the map style has loaded, passes it to the picker activity's setupMarkerAndSelectButton, so
 * that setup only ever runs against a ready style.
 */
package com.valronix.allail.wayn;

class LocationPickerMapReadyCallback implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
    final LocationPickerActivity activity;

    LocationPickerMapReadyCallback(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
        activity.setupMarkerAndSelectButton(style);
    }
}
