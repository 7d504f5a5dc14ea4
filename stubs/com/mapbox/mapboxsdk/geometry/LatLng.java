// Stand-in for the Mapbox Maps SDK's LatLng: a latitude and a longitude in degrees.
// i() is the latitude, j() the longitude (the names that this project's code calls).
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The latitude. */
    public double i() {
        return latitude;
    }

    /** The longitude. */
    public double j() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return latitude + ", " + longitude;
    }
}
