// Stand-in for the Mapbox Maps SDK's CameraUpdateFactory: newCameraPosition(position) moves the
// camera to a position.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
