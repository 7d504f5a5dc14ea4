// Stand-in for the Mapbox Maps SDK's Layer: a style layer (see maps.Style) with an id and the
// properties set on it (setProperties(...)). Nothing is drawn.
package com.mapbox.mapboxsdk.style.layers;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final Map<String, Object> properties = new HashMap<>();

    protected Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Sets the given properties. */
    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value.value);
        }
    }

    /** The value of a property set with setProperties(...), or null. */
    public Object getProperty(String name) {
        return properties.get(name);
    }
}
