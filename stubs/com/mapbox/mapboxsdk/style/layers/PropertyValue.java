// Stand-in for the Mapbox Maps SDK's PropertyValue: one named property of a style layer, made by
// PropertyFactory and set with Layer.setProperties.
package com.mapbox.mapboxsdk.style.layers;

public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
