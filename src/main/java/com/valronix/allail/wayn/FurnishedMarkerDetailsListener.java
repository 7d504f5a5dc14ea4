/*
 * Handles a tap on one of the user's own furnished apartment markers. It looks up the listing id
 * from the marker position and copies that listing's data from MainActivity's per-id maps into
 * extras for PopulationChartsAdAf. Along with the display fields it sends photo names, the marker
 * coordinates, the user's id, publication count and folder name, which the edit and delete screen
 * needs. Unlike FurnishedMarkerClickListener, it does not raise the view count.
 */
package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.valronix.allail.wayn.apartmentsF.PopulationChartsAdAf;

/**
 * Opens PopulationChartsAdAf, with edit and delete, for a tapped marker of one of the user's own
 * furnished apartments, as MarkerDetailsOpenListener does for buildings.
 */
class FurnishedMarkerDetailsListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    final MainActivity activity;

    FurnishedMarkerDetailsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The id comes from the position, so every map below must hold an entry for it.
        int id = activity.getMarkerIdByLocation(marker.getPosition());
        // The coordinates sent later are the marker's own, not read from the per-id maps.
        LatLng latLng = marker.getPosition();
        Intent intent = new Intent(activity, PopulationChartsAdAf.class);
        intent.putExtra("nu1", activity.listingNamesById.get(id));
        intent.putExtra("nu2", activity.listingPhonesById.get(id));
        intent.putExtra("nu3", activity.listingTitlesById.get(id));
        intent.putExtra("nu4", activity.listingSpacesById.get(id));
        intent.putExtra("nu5", activity.listingPricesById.get(id));
        // "nu6" is skipped here too; the keys must match what PopulationChartsAdAf reads.
        intent.putExtra("nu7", activity.listingDetailsById.get(id));
        intent.putExtra("nu8", id);
        intent.putExtra("nu9", activity.photo1ById.get(id));
        intent.putExtra("nu10", activity.photo2ById.get(id));
        intent.putExtra("nu11", activity.photo3ById.get(id));
        intent.putExtra("nu12", activity.photo4ById.get(id));
        intent.putExtra("nu13", activity.photo5ById.get(id));
        intent.putExtra("nu14", activity.photo6ById.get(id));
        intent.putExtra("nu15", activity.photo7ById.get(id));
        intent.putExtra("nu16", activity.photo8ById.get(id));
        intent.putExtra("nu17", activity.photo9ById.get(id));
        intent.putExtra("nu18", activity.photo10ById.get(id));
        // Photo names travel beside the photo URLs in "nu9" to "nu18". The edit screen can then
        // refer to each stored file by name.
        intent.putExtra("nu19", activity.photoName1ById.get(id));
        intent.putExtra("nu20", activity.photoName2ById.get(id));
        intent.putExtra("nu21", activity.photoName3ById.get(id));
        intent.putExtra("nu22", activity.photoName4ById.get(id));
        intent.putExtra("nu23", activity.photoName5ById.get(id));
        intent.putExtra("nu24", activity.photoName6ById.get(id));
        intent.putExtra("nu25", activity.photoName7ById.get(id));
        intent.putExtra("nu26", activity.photoName8ById.get(id));
        intent.putExtra("nu27", activity.photoName9ById.get(id));
        intent.putExtra("nu28", activity.photoName10ById.get(id));
        intent.putExtra("nu29", latLng.getLatitude());
        intent.putExtra("nu30", latLng.getLongitude());
        intent.putExtra("nu31", activity.listingDatesById.get(id));
        // User-level values come from the activity itself, not from the listing's maps.
        intent.putExtra("nu32", activity.userId);
        intent.putExtra("nu33", activity.publicationCount);
        intent.putExtra("nu34", activity.userDirName);
        // intValue() needs entries in both count maps for this id.
        intent.putExtra("nu35", activity.firstCountById.get(id).intValue());
        intent.putExtra("nu36", activity.thirdCountById.get(id).intValue());
        // The stored count is sent unchanged because no increment happens on this path.
        intent.putExtra("nu37", activity.listingViewsById.get(id).intValue());
        intent.putExtra("nu38", activity.currency);
        activity.startActivity(intent);
        // Returning true marks the tap as handled, so the map skips its default marker handling.
        return true;
    }
}
