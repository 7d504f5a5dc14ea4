// Stand-in for the Mapbox Maps SDK's UiSettings, which MapboxMap.getUiSettings() returns (the type
// is not named in this project's code). It keeps the one setting that the code changes, d(boolean); the
// stand-in's view does not act on it.
package com.mapbox.mapboxsdk.maps;

public class UiSettings {
    private boolean d = true;

    /** Sets the setting. */
    public void d(boolean enabled) {
        d = enabled;
    }
}
