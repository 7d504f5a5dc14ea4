/*
 * Handles a tap on an apartment marker. It resolves the listing id from the marker's position,
 * asks ApartmentIncrementTask to store the view count plus one, and starts PopulationChartsA with
 * the listing's fields under keys nu1 to nu23, read from the activity's per-id maps. Those maps
 * must already hold an entry for every id that a marker position can resolve to.
 */
package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.valronix.allail.wayn.apartments.ApartmentIncrementTask;
import com.valronix.allail.wayn.apartments.PopulationChartsA;

/**
 * Opens PopulationChartsA for a tapped apartment marker and raises that listing's view count, as
 * MarkerClickHandler does for buildings: both get the new count, e.g. a stored 4 goes out as 5.
 */
class ApartmentMarkerClickListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    final MainActivity activity;

    ApartmentMarkerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only the marker's position is passed, so the id depends entirely on the activity's
        // location lookup.
        int id = activity.getMarkerIdByLocation(marker.getPosition());
        int views = activity.listingViewsById.get(id) + 1;
        // The task gets the action name, the id and the new count as strings; this method does not
        // wait for it or write the new count back into listingViewsById.
        new ApartmentIncrementTask(activity).execute("increment", Integer.toString(id), Integer.toString(views));
        Intent intent = new Intent(activity, PopulationChartsA.class);
        intent.putExtra("nu1", activity.listingNamesById.get(id));
        intent.putExtra("nu2", activity.listingPhonesById.get(id));
        intent.putExtra("nu3", activity.listingTitlesById.get(id));
        intent.putExtra("nu4", activity.listingSpacesById.get(id));
        intent.putExtra("nu5", activity.listingPricesById.get(id));
        intent.putExtra("nu6", activity.listingDealTypesById.get(id));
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
        intent.putExtra("nu19", activity.listingDatesById.get(id));
        // intValue() turns the stored count objects into plain int extras, so the receiving screen
        // reads them as ints.
        intent.putExtra("nu20", activity.firstCountById.get(id).intValue());
        intent.putExtra("nu21", activity.thirdCountById.get(id).intValue());
        intent.putExtra("nu22", views);
        intent.putExtra("nu23", activity.currency);
        activity.startActivity(intent);
        // Returning true marks the click as handled, so the map does not run its own marker-click
        // handling.
        return true;
    }
}
