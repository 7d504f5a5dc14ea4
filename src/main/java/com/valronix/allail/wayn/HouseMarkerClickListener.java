/*
 * Handles a tap on a house marker. The tapped marker's position is resolved to a listing id, and
 * every field stored under that id is read from the activity's per-id maps. The view count plus
 * one is sent through HouseIncrementCountTask, and PopulationChartsH is opened with all the fields
 * as numbered extras. The activity's maps must already hold the id the position resolves to,
 * because the three room counts and the view count are unboxed.
 */
package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.valronix.allail.wayn.house.HouseIncrementCountTask;
import com.valronix.allail.wayn.house.PopulationChartsH;

class HouseMarkerClickListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    /**
     * Kept only to read the activity's per-id maps and currency, and to start the details screen
     * from its context.
     */
    final MainActivity activity;

    HouseMarkerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Every lookup below uses this id. firstCountById, secondCountById, thirdCountById and
        // listingViewsById must each hold an entry for it, because their values are unboxed with
        // intValue().
        int markerId = activity.getMarkerIdByLocation(marker.getPosition());
        String ownerName = activity.listingNamesById.get(markerId);
        String ownerPhone = activity.listingPhonesById.get(markerId);
        String title = activity.listingTitlesById.get(markerId);
        Double priceValue = activity.listingPricesById.get(markerId);
        Double areaValue = activity.listingSpacesById.get(markerId);
        String dealType = activity.listingDealTypesById.get(markerId);
        String details = activity.listingDetailsById.get(markerId);
        String photo1 = activity.photo1ById.get(markerId);
        String photo2 = activity.photo2ById.get(markerId);
        String photo3 = activity.photo3ById.get(markerId);
        String photo4 = activity.photo4ById.get(markerId);
        String photo5 = activity.photo5ById.get(markerId);
        String photo6 = activity.photo6ById.get(markerId);
        String photo7 = activity.photo7ById.get(markerId);
        String photo8 = activity.photo8ById.get(markerId);
        String photo9 = activity.photo9ById.get(markerId);
        String photo10 = activity.photo10ById.get(markerId);
        String certificate = activity.listingCertificatesById.get(markerId);
        String date = activity.listingDatesById.get(markerId);
        int rooms = activity.firstCountById.get(markerId).intValue();
        int floors = activity.secondCountById.get(markerId).intValue();
        int wc = activity.thirdCountById.get(markerId).intValue();
        // The stored count plus one, e.g. 4 becomes 5. listingViewsById itself is not changed here.
        int views = activity.listingViewsById.get(markerId).intValue() + 1;

        // The task receives the action word, the id and the already incremented count, all as
        // strings, for example "increment", "12", "5" when the stored count is 4.
        new HouseIncrementCountTask(activity).execute(new String[]{"increment", Integer.toString(markerId), Integer.toString(views)});
        // PopulationChartsH reads the fields back by these key numbers, so a key changed here must
        // change there too. nu4 carries the area and nu5 the price, in that order.
        Intent intent = new Intent(activity, PopulationChartsH.class);
        intent.putExtra("nu1", ownerName);
        intent.putExtra("nu2", ownerPhone);
        intent.putExtra("nu3", title);
        intent.putExtra("nu4", areaValue);
        intent.putExtra("nu5", priceValue);
        intent.putExtra("nu6", dealType);
        intent.putExtra("nu7", details);
        intent.putExtra("nu8", markerId);
        intent.putExtra("nu9", photo1);
        intent.putExtra("nu10", photo2);
        intent.putExtra("nu11", photo3);
        intent.putExtra("nu12", photo4);
        intent.putExtra("nu13", photo5);
        intent.putExtra("nu14", photo6);
        intent.putExtra("nu15", photo7);
        intent.putExtra("nu16", photo8);
        intent.putExtra("nu17", photo9);
        intent.putExtra("nu18", photo10);
        intent.putExtra("nu19", date);
        intent.putExtra("nu20", rooms);
        intent.putExtra("nu21", floors);
        intent.putExtra("nu22", wc);
        // This is the incremented value, so the opened screen receives a count that includes this
        // tap even though listingViewsById still holds the old one.
        intent.putExtra("nu23", views);
        intent.putExtra("nu24", activity.currency);
        intent.putExtra("nu25", certificate);
        activity.startActivity(intent);
        // Returning true marks the click as handled, so the map's own marker-click behaviour does
        // not run as well.
        return true;
    }
}
