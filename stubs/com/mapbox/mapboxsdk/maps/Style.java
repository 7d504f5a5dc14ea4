// Stand-in for the Mapbox Maps SDK's Style: the map style that MapboxMap.setStyle(uri, callback)
// loads, holding its sources, layers and images by id. Style.OnStyleLoaded is the
// on-style-loaded callback. Nothing is drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.HashMap;
import java.util.Map;

public class Style {
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String uri;
    private boolean loaded;
    private final Map<String, Source> sources = new HashMap<>();
    private final Map<String, Layer> layers = new HashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(String uri) {
        this.uri = uri;
    }

    void setLoaded() {
        loaded = true;
    }

    public String getUri() {
        return uri;
    }

    /** The layer with this id, or null. */
    public Layer getLayer(String layerId) {
        return layers.get(layerId);
    }

    /** The source with this id, or null. */
    public Source getSource(String sourceId) {
        return sources.get(sourceId);
    }

    /** Whether the style has loaded (its callback has run). */
    public boolean isFullyLoaded() {
        return loaded;
    }

    public void addSource(Source source) {
        // A repeated id replaces the earlier source here, while the Mapbox Style throws
        // CannotAddSourceException.
        sources.put(source.getId(), source);
    }

    public void addLayer(Layer layer) {
        // A repeated id replaces the earlier layer here, while the Mapbox Style throws
        // CannotAddLayerException.
        layers.put(layer.getId(), layer);
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }
}
