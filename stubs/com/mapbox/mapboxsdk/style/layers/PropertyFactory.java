// Stand-in for the Mapbox Maps SDK's PropertyFactory: visibility(value) is the layer's
// "visibility" ("visible" or "none").
package com.mapbox.mapboxsdk.style.layers;

public final class PropertyFactory {
    private PropertyFactory() {
    }

    /** The visibility property. */
    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }
}
