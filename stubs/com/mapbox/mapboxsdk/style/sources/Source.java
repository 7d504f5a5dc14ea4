// Stand-in for the Mapbox Maps SDK's Source: a data source of a style (see maps.Style), known by id.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
