/*
 * Turns a marker tap into a launch of PopulationChartsB. The marker's position is mapped to a
 * listing id through the activity, and that id keys every per-listing lookup in the activity's
 * maps. The gathered values travel to the next screen as extras "nu1" to "nu23". The handler holds
 * only the activity reference and shares all listing state with it.
 */
package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.valronix.allail.wayn.buildings.IncrementMarkerTask;
import com.valronix.allail.wayn.buildings.PopulationChartsB;

/**
 * Opens the detail screen for a tapped building marker. It also starts IncrementMarkerTask with that
 * marker's bumped value.
 */
class MarkerClickHandler implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    final MainActivity activity;

    MarkerClickHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The id comes from the marker's position rather than from the marker object, so every
        // lookup below depends on getMarkerIdByLocation matching this exact position.
        int id = activity.getMarkerIdByLocation(marker.getPosition());
        String name = activity.listingNamesById.get(id);
        String phone = activity.listingPhonesById.get(id);
        String title = activity.listingTitlesById.get(id);
        Double price = activity.listingPricesById.get(id);
        Double space = activity.listingSpacesById.get(id);
        String dealType = activity.listingDealTypesById.get(id);
        String details = activity.listingDetailsById.get(id);
        String photo1 = activity.photo1ById.get(id);
        String photo2 = activity.photo2ById.get(id);
        String photo3 = activity.photo3ById.get(id);
        String photo4 = activity.photo4ById.get(id);
        String photo5 = activity.photo5ById.get(id);
        String photo6 = activity.photo6ById.get(id);
        String photo7 = activity.photo7ById.get(id);
        String photo8 = activity.photo8ById.get(id);
        String photo9 = activity.photo9ById.get(id);
        String photo10 = activity.photo10ById.get(id);
        String date = activity.listingDatesById.get(id);
        int apartments = activity.firstCountById.get(id);
        int floors = activity.thirdCountById.get(id);
        int previousViews = activity.listingViewsById.get(id);
        // The view count is bumped locally: a stored 7 becomes 8. That same 8 goes to the server
        // task and to extra "nu22", so the detail screen already counts this tap.
        int views = previousViews + 1;
        // Arguments are passed as strings in the order action, id, new count.
        new IncrementMarkerTask(activity).execute("increment", Integer.toString(id), Integer.toString(views));
        Intent intent = new Intent(activity, PopulationChartsB.class);
        intent.putExtra("nu1", name);
        intent.putExtra("nu2", phone);
        intent.putExtra("nu3", title);
        intent.putExtra("nu4", space);
        intent.putExtra("nu5", price);
        intent.putExtra("nu6", dealType);
        intent.putExtra("nu7", details);
        intent.putExtra("nu8", id);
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
        intent.putExtra("nu20", apartments);
        intent.putExtra("nu21", floors);
        intent.putExtra("nu22", views);
        intent.putExtra("nu23", activity.currency);
        activity.startActivity(intent);
        // Returning true marks the click as handled, so the map skips its own default marker
        // behaviour.
        return true;
    }

}
