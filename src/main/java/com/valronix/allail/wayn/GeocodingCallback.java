package com.valronix.allail.wayn;

import android.annotation.SuppressLint;
import android.widget.Toast;

import java.util.List;

/**
 * Receives reverse geocoding results for the dropped marker and shows the first place name.
 */
class GeocodingCallback implements f. d_2<com.mapbox.api.geocoding.v5.models.j>
{
    final LocationPickerActivity activity;
    final com.mapbox.mapboxsdk.maps.O mapboxMap;

    GeocodingCallback(LocationPickerActivity activity, com.mapbox.mapboxsdk.maps.O mapboxMap)
    {
        this.activity = activity;
        this.mapboxMap = mapboxMap;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void a(f. b_2< com.mapbox.api.geocoding.v5.models.j > call, f. u< com.mapbox.api.geocoding.v5.models.j > response) {
        List< com.mapbox.api.geocoding.v5.models.i > result = response.a().b();
        Toast reverseSearchToast;
        // With results, a toast appears only while the dropped marker layer exists; otherwise the
        // method returns without showing anything. With no results, the no-results toast is always
        // shown.
        if (result.size() > 0) {
            com.mapbox.api.geocoding.v5.models.i feature = result.get(0);

            // Only show the placename in a Toast if the style is loaded still
            // (prevents a crash / exception)
            if (mapboxMap.c() && mapboxMap.a("DROPPED_MARKER_LAYER_ID") != null) {
                reverseSearchToast = Toast.makeText(activity, String.format(activity.getString(R.string.location_picker_place_name_result),
                        feature.j()), Toast.LENGTH_SHORT);
            } else {
                return;
            }
        } else {
            reverseSearchToast = Toast.makeText(activity, activity.getString(R.string.location_picker_dropped_marker_snippet_no_results),
                    Toast.LENGTH_SHORT);
        }
        reverseSearchToast.show();
    }
    @Override
    public void a(f. b_2< com.mapbox.api.geocoding.v5.models.j > call, Throwable throwable) {
        // Failures are only logged, and the user sees nothing.
        g.a.b_2.a("Geocoding Failure: %s", throwable.getMessage());
    }
}
