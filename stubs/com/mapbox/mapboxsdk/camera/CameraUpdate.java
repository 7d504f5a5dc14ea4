// Stand-in for the Mapbox Maps SDK's CameraUpdate: a camera change that the map (maps.MapboxMap)
// applies. Made by CameraUpdateFactory.newCameraPosition.
package com.mapbox.mapboxsdk.camera;

/**
 * A class here, while the Mapbox SDK's CameraUpdate is an interface.
 */
public final class CameraUpdate {
    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    /** The position the camera moves to. */
    public CameraPosition getCameraPosition() {
        return position;
    }
}
