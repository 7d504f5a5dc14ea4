// Stand-in for the Mapbox Maps SDK's property factory under the short name that this project's
// code calls: d(value) is the layer's "visibility" ("visible" or "none").
package com.mapbox.mapboxsdk.style.layers;

public final class c_2 {
    private c_2() {
    }

    /** The visibility property. */
    public static PropertyValue<String> d(String value) {
        return new PropertyValue<>("visibility", value);
    }
}
