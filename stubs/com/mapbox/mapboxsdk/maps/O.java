// Stand-in for the Mapbox Maps SDK's map style (short name O): the style that z.a(uri, callback)
// loads, holding its sources, layers and images by id. a(id) is a layer, b(id) a source, c()
// whether the style has loaded (the names that this project's code calls). O.b_2 is the
// on-style-loaded callback. Nothing is drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.HashMap;
import java.util.Map;

public class O {
    public interface b_2 {
        void a(O style);
    }

    private final String uri;
    private boolean loaded;
    private final Map<String, Source> sources = new HashMap<>();
    private final Map<String, Layer> layers = new HashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    O(String uri) {
        this.uri = uri;
    }

    void setLoaded() {
        loaded = true;
    }

    public String getUri() {
        return uri;
    }

    /** The layer with this id, or null. */
    public Layer a(String layerId) {
        return layers.get(layerId);
    }

    /** The source with this id, or null. */
    public Source b(String sourceId) {
        return sources.get(sourceId);
    }

    /** Whether the style has loaded (its callback has run). */
    public boolean c() {
        return loaded;
    }

    public void addSource(Source source) {
        sources.put(source.getId(), source);
    }

    public void addLayer(Layer layer) {
        layers.put(layer.getId(), layer);
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }
}
