// Stand-in for the Mapbox Maps SDK's CameraPosition: where the map looks (target) and how close
// (zoom). Two builders, as this project's code calls them: a_2 (a(target), c(zoom), a() builds)
// and Builder (target(target), c(zoom), build()).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class a_2 {
        private LatLng target;
        private double zoom;

        /** Sets the target. */
        public a_2 a(LatLng target) {
            this.target = target;
            return this;
        }

        /** Sets the zoom. */
        public a_2 c(double zoom) {
            this.zoom = zoom;
            return this;
        }

        /** Builds the position. */
        public CameraPosition a() {
            return new CameraPosition(target, zoom);
        }
    }

    public static class Builder {
        private LatLng target;
        private double zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Sets the zoom. */
        public Builder c(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
