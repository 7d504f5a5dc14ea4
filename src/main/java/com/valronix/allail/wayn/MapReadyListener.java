/*
 * When the map style loads, reverse-geocodes the activity's clicked point and then sets up its
 * marker and select button on that style.
 */
package com.valronix.allail.wayn;

class MapReadyListener implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
    final LocationPickerActivity activity;

    MapReadyListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
        activity.reverseGeocode(style, activity.clickPoint);
        activity.setupMarkerAndSelectButton(style);
    }
}
