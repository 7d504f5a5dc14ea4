// Stand-in for the Mapbox Maps SDK's camera update factory under the short name that this
// project's code calls (c_2.a(position): move the camera to a position).
package com.mapbox.mapboxsdk.camera;

public final class c_2 {
    private c_2() {
    }

    /** A camera change to the given position. */
    public static CameraUpdate a(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
