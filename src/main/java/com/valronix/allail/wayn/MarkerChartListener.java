/*
 * Marker click handler that finds the listing behind a clicked marker by its position. It gathers
 * every stored detail of that listing from the activity's per-id maps and opens
 * PopulationChartsAdH with them as extras nu1 to nu40. The activity owns the data:
 * getMarkerIdByLocation turns a position into an id, and that id is the key into every map. The
 * maps must therefore already hold entries for every marker shown. Returning true consumes the
 * click.
 */
package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.house.PopulationChartsAdH;

// Opens the charts page for a clicked marker
class MarkerChartListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
  /**
   * Source of the lookup maps, the user and currency values, and the context used to start the
   * charts screen.
   */
  final MainActivity activity;

  MarkerChartListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Get id of marker from the coordinates of the current map clicked marker
    final int markerId = activity.getMarkerIdByLocation(marker.getPosition());

    // Get details of clicked marker to use
    final String name = activity.listingNamesById.get(markerId);
    final String phone =  activity.listingPhonesById.get(markerId);
    final String title =  activity.listingTitlesById.get(markerId);
    // Kept as a boxed Double, so a missing id gives null here without throwing. putExtra then
    // picks its Serializable overload rather than the double one.
    final Double price = activity.listingPricesById.get(markerId);
    final Double space =  activity.listingSpacesById.get(markerId);
    final String dealType = activity.listingDealTypesById.get(markerId);
    final String details = activity.listingDetailsById.get(markerId);
    final String photo1 =  activity.photo1ById.get(markerId);
    final String photo2 =  activity.photo2ById.get(markerId);
    final String photo3 =  activity.photo3ById.get(markerId);
    final String photo4 = activity.photo4ById.get(markerId);
    final String photo5 =  activity.photo5ById.get(markerId);
    final String photo6 = activity.photo6ById.get(markerId);
    final String photo7 = activity.photo7ById.get(markerId);
    final String photo8 = activity.photo8ById.get(markerId);
    final String photo9 = activity.photo9ById.get(markerId);
    final String photo10 = activity.photo10ById.get(markerId);
    final String photoName1 = activity.photoName1ById.get(markerId);
    final String photoName2 = activity.photoName2ById.get(markerId);
    final String photoName3 = activity.photoName3ById.get(markerId);
    final String photoName4 = activity.photoName4ById.get(markerId);
    final String photoName5 = activity.photoName5ById.get(markerId);
    final String photoName6 = activity.photoName6ById.get(markerId);
    final String photoName7 = activity.photoName7ById.get(markerId);
    final String photoName8 = activity.photoName8ById.get(markerId);
    String photoName9 = activity.photoName9ById.get(markerId);
    final String photoName10 = activity.photoName10ById.get(markerId);
    final String certificate = activity.listingCertificatesById.get(markerId);
    final String date =  activity.listingDatesById.get(markerId);
    // Integers
    final int rooms = activity.firstCountById.get(markerId);
    final int floors = activity.secondCountById.get(markerId);
    final int wc = activity.thirdCountById.get(markerId);
    final  int views =   activity.listingViewsById.get(markerId);
    LatLng position = marker.getPosition();

    // Starts the charts activity and passes along all of the marker's details
    Intent plot = new Intent(activity, PopulationChartsAdH.class);
    marker.getTitle();
    // The keys are positional, and the charts activity must read each one with a matching type,
    // e.g. nu8 as the int id and nu29 and nu30 as the doubles of the marker position.
    plot.putExtra("nu1", name);
    plot.putExtra("nu2", phone);
    plot.putExtra("nu3", title);
    plot.putExtra("nu4", space);
    plot.putExtra("nu5", price);
    plot.putExtra("nu6", dealType);
    plot.putExtra("nu7", details);
    plot.putExtra("nu8", markerId);
    plot.putExtra("nu9", photo1);
    plot.putExtra("nu10", photo2);
    plot.putExtra("nu11", photo3);
    plot.putExtra("nu12", photo4);
    plot.putExtra("nu13", photo5);
    plot.putExtra("nu14", photo6);
    plot.putExtra("nu15", photo7);
    plot.putExtra("nu16", photo8);
    plot.putExtra("nu17", photo9);
    plot.putExtra("nu18", photo10);
    plot.putExtra("nu19", photoName1);
    plot.putExtra("nu20", photoName2);
    plot.putExtra("nu21", photoName3);
    plot.putExtra("nu22", photoName4);
    plot.putExtra("nu23", photoName5);
    plot.putExtra("nu24", photoName6);
    plot.putExtra("nu25", photoName7);
    plot.putExtra("nu26", photoName8);
    plot.putExtra("nu27", photoName9);
    plot.putExtra("nu28", photoName10);
    plot.putExtra("nu29", position.getLatitude());
    plot.putExtra("nu30", position.getLongitude());
    plot.putExtra("nu31", date);
    // nu32 to nu34 and nu39 come from the activity rather than from the listing, so they describe
    // the current user and currency.
    plot.putExtra("nu32", activity.userId);
    plot.putExtra("nu33", activity.publicationCount);
    plot.putExtra("nu34", activity.userDirName);
    plot.putExtra("nu35", rooms);
    plot.putExtra("nu36", floors);
    plot.putExtra("nu37", wc);
    plot.putExtra("nu38", views);
    plot.putExtra("nu39", activity.currency);
    plot.putExtra("nu40", certificate);
    activity.startActivity(plot);
    // Returning true tells Mapbox the click is handled, so its default marker-click behavior does
    // not run.
    return true;
  }
}
