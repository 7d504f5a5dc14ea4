package com.valronix.allail.wayn;

import com.mapbox.mapboxsdk.annotations.Marker;

/** Marker listener that shows a summary of the marker's listing*/
class MarkerInfoListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnInfoWindowClickListener {
  final MainActivity activity;

  MarkerInfoListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    // Get id of marker from the coordinates of the current map clicked marker
    final int markerId = activity.getMarkerIdByLocation(marker.getPosition());
    // Reads the marker's data
    final String name = activity.namesByIdHouse.get(markerId);
    final String address =  activity.addressesByIdHouse.get(markerId);
    final String title =  activity.titlesByIdHouse.get(markerId);
    final Double surface = activity.areasByIdHouse.get(markerId);
    final Double price =  activity.pricesByIdHouse.get(markerId);
    final String type = activity.typesByIdHouse.get(markerId);
    final String status = activity.statusByIdHouse.get(markerId);
    final String certificate =  activity.extraByIdHouse.get(markerId);
    final String imageUrl =  activity.imagesByIdHouse.get(markerId);
    final String rooms =  activity.roomsByIdHouse.get(markerId);
    final String baths = activity.bathsByIdHouse.get(markerId);
    final String floors =  activity.floorsByIdHouse.get(markerId);
    final String age = activity.agesByIdHouse.get(markerId);
    final String transaction = activity.durationById.get(markerId);
    String areaUnit = activity.getResources().getString(R.string.meter);
    activity.priceFormat.setMaximumFractionDigits(340);
    InfoWindowToast building_info = new InfoWindowToast();
    building_info.showInfoWindow(activity, title, activity.priceFormat.format(price), activity.priceFormat.format(surface), certificate, areaUnit,activity.currency);



  }
}
