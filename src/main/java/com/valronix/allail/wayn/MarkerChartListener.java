package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.house.PopulationChartsAdH;

// Opens the charts page for a clicked marker
class MarkerChartListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
  final MainActivity activity;

  MarkerChartListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Get id of marker from the coordinates of the current map clicked marker
    final int markerId = activity.getMarkerIdByLocation(marker.getPosition());

    // Get details of clicked marker to use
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
    final String description = activity.descByIdHouse.get(markerId);
    final String utilities = activity.featuresByIdHouse.get(markerId);
    final String owner = activity.ownerByIdHouse.get(markerId);
    final String contact = activity.contactByIdHouse.get(markerId);
    final String title_ = activity.titlesByMarkerId.get(markerId);
    final String owner_ = activity.namesByMarkerId.get(markerId);
    final String contact_ = activity.phonesByMarkerId.get(markerId);
    final String type_ = activity.typesByMarkerId.get(markerId);
    final String address_ = activity.addressesByMarkerId.get(markerId);
    final String price_ = activity.pricesByMarkerId.get(markerId);
    final String area = activity.areasByMarkerId.get(markerId);
    final String status_ = activity.statusByMarkerId.get(markerId);
    String certificate_ = activity.extraByMarkerId.get(markerId);
    final String notes = activity.notesByMarkerId.get(markerId);
    final String theStatus = activity.propertyStatusById.get(markerId);
    final String transaction =  activity.durationById.get(markerId);
    // Integers
    final int numRooms = activity.roomCountById.get(markerId);
    final int numBaths = activity.bathCountById.get(markerId);
    final int totalFloors = activity.floorCountById.get(markerId);
    final  int buildingAge =   activity.ageById.get(markerId);
    LatLng position = marker.getPosition();

    // Starts the charts activity and passes along all of the marker's details
    Intent plot = new Intent(activity, PopulationChartsAdH.class);
    marker.getTitle();
    plot.putExtra("nu1", name);
    plot.putExtra("nu2", address);
    plot.putExtra("nu3", title);
    plot.putExtra("nu4", price);
    plot.putExtra("nu5", surface);
    plot.putExtra("nu6", type);
    plot.putExtra("nu7", status);
    plot.putExtra("nu8", markerId);
    plot.putExtra("nu9", certificate);
    plot.putExtra("nu10", imageUrl);
    plot.putExtra("nu11", rooms);
    plot.putExtra("nu12", baths);
    plot.putExtra("nu13", floors);
    plot.putExtra("nu14", age);
    plot.putExtra("nu15", description);
    plot.putExtra("nu16", utilities);
    plot.putExtra("nu17", owner);
    plot.putExtra("nu18", contact);
    plot.putExtra("nu19", title_);
    plot.putExtra("nu20", owner_);
    plot.putExtra("nu21", contact_);
    plot.putExtra("nu22", type_);
    plot.putExtra("nu23", address_);
    plot.putExtra("nu24", price_);
    plot.putExtra("nu25", area);
    plot.putExtra("nu26", status_);
    plot.putExtra("nu27", certificate_);
    plot.putExtra("nu28", notes);
    plot.putExtra("nu29", position.getLatitude());
    plot.putExtra("nu30", position.getLongitude());
    plot.putExtra("nu31", transaction);
    plot.putExtra("nu32", activity.userId);
    plot.putExtra("nu33", activity.publicationCount);
    plot.putExtra("nu34", activity.userDirName);
    plot.putExtra("nu35", numRooms);
    plot.putExtra("nu36", numBaths);
    plot.putExtra("nu37", totalFloors);
    plot.putExtra("nu38", buildingAge);
    plot.putExtra("nu39", activity.currency);
    plot.putExtra("nu40", theStatus);
    activity.startActivity(plot);
    return true;
  }
}
