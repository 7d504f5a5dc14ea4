// Stand-in for the Mapbox Maps SDK's CameraUpdateFactory, under the full name that this project's
// code also calls.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
