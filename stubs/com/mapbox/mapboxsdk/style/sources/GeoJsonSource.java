// Stand-in for the Mapbox Maps SDK's GeoJsonSource: a source that holds one GeoJSON geometry,
// set with setGeoJson(geometry).
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Geometry;

public class GeoJsonSource extends Source {
    private Geometry geometry;

    public GeoJsonSource(String id) {
        super(id);
    }

    /** Replaces the source's data with the geometry. */
    public void setGeoJson(Geometry geometry) {
        this.geometry = geometry;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
