/*
 * Shows the result of a reverse geocoding request as a short Toast on the location picker screen,
 * using the activity and map style kept from construction. When the response has features, the
 * first feature's place name is shown, but only while the style is fully loaded and still holds
 * the dropped-marker layer. An empty feature list shows a no-results message instead. A failed
 * call is only logged and nothing is shown.
 */
package com.valronix.allail.wayn;

import android.annotation.SuppressLint;
import android.widget.Toast;

import java.util.List;

class GeocodingCallback implements retrofit2.Callback<com.mapbox.api.geocoding.v5.models.GeocodingResponse>
{
    final LocationPickerActivity activity;
    final com.mapbox.mapboxsdk.maps.Style style;

    GeocodingCallback(LocationPickerActivity activity, com.mapbox.mapboxsdk.maps.Style style)
    {
        this.activity = activity;
        this.style = style;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onResponse(retrofit2.Call< com.mapbox.api.geocoding.v5.models.GeocodingResponse > call, retrofit2.Response< com.mapbox.api.geocoding.v5.models.GeocodingResponse > response) {
        // An error status (e.g. a refused token) brings no body: nothing is shown, as on a failure.
        if (response.body() == null) return;
        List< com.mapbox.api.geocoding.v5.models.CarmenFeature > result = response.body().features();
        Toast reverseSearchToast;
        if (result.size() > 0) {
            // Only the first feature is used, and any further matches in the list are ignored.
            com.mapbox.api.geocoding.v5.models.CarmenFeature feature = result.get(0);

            // Only show the placename in a Toast if the style is loaded still
            // (prevents a crash / exception)
            if (style.isFullyLoaded() && style.getLayer("DROPPED_MARKER_LAYER_ID") != null) {
                // The place name fills the placeholder in the string resource, and the lint
                // suppression on this method covers this format call.
                reverseSearchToast = Toast.makeText(activity, String.format(activity.getString(R.string.location_picker_place_name_result),
                        feature.placeName()), Toast.LENGTH_SHORT);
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
    public void onFailure(retrofit2.Call< com.mapbox.api.geocoding.v5.models.GeocodingResponse > call, Throwable throwable) {
        timber.log.Timber.e("Geocoding Failure: %s", throwable.getMessage());
    }
}
