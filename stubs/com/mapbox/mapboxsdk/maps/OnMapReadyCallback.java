// Stand-in for the Mapbox Maps SDK's OnMapReadyCallback: MapView.getMapAsync hands it the map
// (MapboxMap) with onMapReady(map).
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap map);
}
