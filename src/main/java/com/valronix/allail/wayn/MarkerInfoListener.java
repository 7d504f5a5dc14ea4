/*
 * Info-window click handler that looks up the listing for the clicked marker by position. It shows
 * a short summary through InfoWindowToast with the title, the formatted space and price, the first
 * photo, a meter unit and the activity's currency.
 */
package com.valronix.allail.wayn;

import com.mapbox.mapboxsdk.annotations.Marker;

/** Marker listener that shows a summary of the marker's listing*/
class MarkerInfoListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnInfoWindowClickListener {
  /**
   * Holds the lookup maps, the shared price format and the currency used for the summary.
   */
  final MainActivity activity;

  MarkerInfoListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    // Get id of marker from the coordinates of the current map clicked marker
    final int markerId = activity.getMarkerIdByLocation(marker.getPosition());
    // Reads the marker's data
    final String name = activity.listingNamesById.get(markerId);
    final String phone =  activity.listingPhonesById.get(markerId);
    final String title =  activity.listingTitlesById.get(markerId);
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
    final String date = activity.listingDatesById.get(markerId);
    // Always the meter label, whatever unit the listing was saved with.
    String areaUnit = activity.getResources().getString(R.string.meter);
    // Changes the shared priceFormat in place, so every other user of activity.priceFormat also
    // keeps up to 340 fraction digits after this call.
    activity.priceFormat.setMaximumFractionDigits(340);
    // Space and price both go through priceFormat; for an id missing from the maps they are null,
    // and format throws.
    new InfoWindowToast().showInfoWindow(activity, title, activity.priceFormat.format(space), activity.priceFormat.format(price), photo1, areaUnit,activity.currency);



  }
}
