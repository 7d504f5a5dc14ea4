// Stand-in for the Mapbox Maps SDK's on-map-ready callback (short name F): MapView.getMapAsync
// hands it the map (z) with a(map).
package com.mapbox.mapboxsdk.maps;

public interface F {
    void a(z map);
}
