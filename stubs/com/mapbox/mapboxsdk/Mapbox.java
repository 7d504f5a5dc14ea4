// Stand-in for the Mapbox Maps SDK's entry point (com.mapbox.mapboxsdk.Mapbox): keeps the access
// token that the app gives it. Written from this project's callers; the real SDK's native renderer
// cannot run here.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;

    private final String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    /** Sets the access token (a later call replaces it) and returns the entry point. */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        // The context is ignored here, whereas the SDK keeps the application context.
        instance = new Mapbox(accessToken);
        return instance;
    }

    /** The token last given to getInstance, or null before that. */
    public static synchronized String getAccessToken() {
        return instance == null ? null : instance.accessToken;
    }
}
