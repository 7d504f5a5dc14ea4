// Stand-in for the Mapbox Maps SDK's Marker: a point on the map with a title and a snippet.
// c() is the position, d() the title (the names that this project's code calls).
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    /** The position. */
    public LatLng c() {
        return position;
    }

    /** The title. */
    public String d() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
