/*
 * Once the main map's style has loaded, starts location tracking on the host's activity with that
 * style and the activity's default zoom level.
 */
package com.valronix.allail.wayn;

class MainMapReadyCallback implements com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded {
    final MapSetupCallback host;

    MainMapReadyCallback(MapSetupCallback host) {
        this.host = host;
    }

    @Override
    public void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style) {
        host.activity.setupLocationTracking(style, host.activity.defaultZoom);
    }
}
