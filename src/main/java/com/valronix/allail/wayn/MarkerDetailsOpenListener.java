/*
 * Opens the detail screen for a tapped map marker. The marker's position is turned into a listing
 * id, and every per-id field is read from MainActivity's parallel maps. These fields, the marker
 * coordinates and some of the activity's session fields are packed as extras "nu1" to "nu38" into
 * an intent for PopulationChartsAdB.
 */
package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.buildings.PopulationChartsAdB;

class MarkerDetailsOpenListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    /**
     * Owner of the per-id listing maps and session fields read here.
     */
    final MainActivity activity;

    MarkerDetailsOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker carries no id here. The listing id is looked up from the coordinates, and
        // every map below is keyed by it.
        int markerId = this.activity.getMarkerIdByLocation(marker.getPosition());
        String name = this.activity.listingNamesById.get(markerId);
        String phone = this.activity.listingPhonesById.get(markerId);
        String title = this.activity.listingTitlesById.get(markerId);
        Double price = this.activity.listingPricesById.get(markerId);
        Double space = this.activity.listingSpacesById.get(markerId);
        String dealType = this.activity.listingDealTypesById.get(markerId);
        String details = this.activity.listingDetailsById.get(markerId);
        String photo1 = this.activity.photo1ById.get(markerId);
        String photo2 = this.activity.photo2ById.get(markerId);
        String photo3 = this.activity.photo3ById.get(markerId);
        String photo4 = this.activity.photo4ById.get(markerId);
        String photo5 = this.activity.photo5ById.get(markerId);
        String photo6 = this.activity.photo6ById.get(markerId);
        String photo7 = this.activity.photo7ById.get(markerId);
        String photo8 = this.activity.photo8ById.get(markerId);
        String photo9 = this.activity.photo9ById.get(markerId);
        String photo10 = this.activity.photo10ById.get(markerId);
        String photoName1 = this.activity.photoName1ById.get(markerId);
        String photoName2 = this.activity.photoName2ById.get(markerId);
        String photoName3 = this.activity.photoName3ById.get(markerId);
        String photoName4 = this.activity.photoName4ById.get(markerId);
        String photoName5 = this.activity.photoName5ById.get(markerId);
        String photoName6 = this.activity.photoName6ById.get(markerId);
        String photoName7 = this.activity.photoName7ById.get(markerId);
        String photoName8 = this.activity.photoName8ById.get(markerId);
        String photoName9 = this.activity.photoName9ById.get(markerId);
        String photoName10 = this.activity.photoName10ById.get(markerId);
        String date = this.activity.listingDatesById.get(markerId);
        // Unboxing with intValue needs an entry for this id in both count maps and the views map.
        // A missing entry throws NullPointerException instead of opening the screen.
        int apartments = this.activity.firstCountById.get(markerId).intValue();
        int floors = this.activity.thirdCountById.get(markerId).intValue();
        int views = this.activity.listingViewsById.get(markerId).intValue();
        LatLng latLng = marker.getPosition();
        // The receiving activity must read these extras with the same keys and types. For example,
        // nu4 holds the Double space and nu5 the Double price, the reverse of the lookup order
        // above.
        Intent intent = new Intent(this.activity, PopulationChartsAdB.class);
        marker.getTitle();
        intent.putExtra("nu1", name);
        intent.putExtra("nu2", phone);
        intent.putExtra("nu3", title);
        intent.putExtra("nu4", space);
        intent.putExtra("nu5", price);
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
        intent.putExtra("nu19", photoName1);
        intent.putExtra("nu20", photoName2);
        intent.putExtra("nu21", photoName3);
        intent.putExtra("nu22", photoName4);
        intent.putExtra("nu23", photoName5);
        intent.putExtra("nu24", photoName6);
        intent.putExtra("nu25", photoName7);
        intent.putExtra("nu26", photoName8);
        intent.putExtra("nu27", photoName9);
        intent.putExtra("nu28", photoName10);
        // The coordinates are sent as double extras taken from the marker itself, not from a
        // listing map.
        intent.putExtra("nu29", latLng.getLatitude());
        intent.putExtra("nu30", latLng.getLongitude());
        intent.putExtra("nu31", date);
        // nu32 to nu34 and nu38 carry the activity's user and currency state, not listing data.
        intent.putExtra("nu32", this.activity.userId);
        intent.putExtra("nu33", this.activity.publicationCount);
        intent.putExtra("nu34", this.activity.userDirName);
        intent.putExtra("nu35", apartments);
        intent.putExtra("nu36", floors);
        intent.putExtra("nu37", views);
        intent.putExtra("nu38", this.activity.currency);
        this.activity.startActivity(intent);
        // Returning true marks the click as handled, so the map's default marker handling does not
        // also run.
        return true;
    }
}
