package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.valronix.allail.wayn.house.HouseIncrementCountTask;
import com.valronix.allail.wayn.house.PopulationChartsH;

/**
 * Opens PopulationChartsH for a tapped house marker and raises that listing's stored count on
 * every tap.
 */
class HouseMarkerClickListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    final MainActivity activity;

    HouseMarkerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Uses getMarkerIdByLocation and the house maps, not the lookup used by
        // MarkerInfoClickListener.
        int markerId = activity.getMarkerIdByLocation(marker.getPosition());
        String ownerName = activity.namesByIdHouse.get(markerId);
        String ownerAddress = activity.addressesByIdHouse.get(markerId);
        String imageUrl = activity.titlesByIdHouse.get(markerId);
        Double areaValue = activity.areasByIdHouse.get(markerId);
        Double priceValue = activity.pricesByIdHouse.get(markerId);
        String propertyType = activity.typesByIdHouse.get(markerId);
        String searchCertificate = activity.statusByIdHouse.get(markerId);
        String extraDetails = activity.extraByIdHouse.get(markerId);
        String mapIconUrl = activity.imagesByIdHouse.get(markerId);
        String bedroomCount = activity.roomsByIdHouse.get(markerId);
        String bathroomCount = activity.bathsByIdHouse.get(markerId);
        String furnitureStatus = activity.floorsByIdHouse.get(markerId);
        String propertyAge = activity.agesByIdHouse.get(markerId);
        String description = activity.descByIdHouse.get(markerId);
        String parkingInfo = activity.featuresByIdHouse.get(markerId);
        String contactPerson = activity.ownerByIdHouse.get(markerId);
        String contactPhone = activity.contactByIdHouse.get(markerId);
        String titleDetails = activity.propertyStatusById.get(markerId);
        String durationDetails = activity.durationById.get(markerId);
        // These four values are unboxed, so each map must have an entry for markerId.
        int roomCount = activity.roomCountById.get(markerId).intValue();
        int bathCount = activity.bathCountById.get(markerId).intValue();
        int floorCount = activity.floorCountById.get(markerId).intValue();
        // The stored count plus one, e.g. 4 becomes 5. ageById itself is not changed here.
        int propertyAgeCount = activity.ageById.get(markerId).intValue() + 1;

        // Sent before the detail screen starts, as the new count for markerId.
        new HouseIncrementCountTask(activity).execute(new String[]{"increment", Integer.toString(markerId), Integer.toString(propertyAgeCount)});
        Intent intent = new Intent(activity, PopulationChartsH.class);
        // PopulationChartsH reads these by key number. nu23 carries the raised count, so the
        // screen shows the value just sent.
        intent.putExtra("nu1", ownerName);
        intent.putExtra("nu2", ownerAddress);
        intent.putExtra("nu3", imageUrl);
        intent.putExtra("nu4", priceValue);
        intent.putExtra("nu5", areaValue);
        intent.putExtra("nu6", propertyType);
        intent.putExtra("nu7", searchCertificate);
        intent.putExtra("nu8", markerId);
        intent.putExtra("nu9", extraDetails);
        intent.putExtra("nu10", mapIconUrl);
        intent.putExtra("nu11", bedroomCount);
        intent.putExtra("nu12", bathroomCount);
        intent.putExtra("nu13", furnitureStatus);
        intent.putExtra("nu14", propertyAge);
        intent.putExtra("nu15", description);
        intent.putExtra("nu16", parkingInfo);
        intent.putExtra("nu17", contactPerson);
        intent.putExtra("nu18", contactPhone);
        intent.putExtra("nu19", durationDetails);
        intent.putExtra("nu20", roomCount);
        intent.putExtra("nu21", bathCount);
        intent.putExtra("nu22", floorCount);
        intent.putExtra("nu23", propertyAgeCount);
        intent.putExtra("nu24", activity.currency);
        intent.putExtra("nu25", titleDetails);
        activity.startActivity(intent);
        return true;
    }
}
