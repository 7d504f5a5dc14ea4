// Stand-in for the Mapbox Maps SDK's SymbolLayer: a layer that shows a source's features as
// symbols (icons). Nothing is drawn.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {
    private final String sourceId;

    public SymbolLayer(String id, String sourceId) {
        super(id);
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
