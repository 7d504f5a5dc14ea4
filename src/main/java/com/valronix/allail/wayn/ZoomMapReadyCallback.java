/*
 * Waits for a map style to finish loading, then hands that style and the zoom level fixed at
 * construction to MainActivity.setupLocationTracking.
 */
package com.valronix.allail.wayn;

class ZoomMapReadyCallback implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
    final MainActivity activity;
    final int zoom;
    ZoomMapReadyCallback(MainActivity activity, int zoom) {
        this.activity = activity;
        this.zoom = zoom;
    }

    @Override
    public void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
        // The zoom goes where MainMapReadyCallback passes defaultZoom.
        activity.setupLocationTracking(style, this.zoom);
    }
}
