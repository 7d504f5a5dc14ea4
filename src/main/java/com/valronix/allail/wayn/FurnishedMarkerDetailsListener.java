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
        int id = activity.getMarkerIdByLocation(marker.getPosition());
        LatLng latLng = marker.getPosition();
        Intent intent = new Intent(activity, PopulationChartsAdAf.class);
        intent.putExtra("nu1", activity.namesByIdHouse.get(id));
        intent.putExtra("nu2", activity.addressesByIdHouse.get(id));
        intent.putExtra("nu3", activity.titlesByIdHouse.get(id));
        intent.putExtra("nu4", activity.pricesByIdHouse.get(id));
        intent.putExtra("nu5", activity.areasByIdHouse.get(id));
        intent.putExtra("nu7", activity.statusByIdHouse.get(id));
        intent.putExtra("nu8", id);
        intent.putExtra("nu9", activity.extraByIdHouse.get(id));
        intent.putExtra("nu10", activity.imagesByIdHouse.get(id));
        intent.putExtra("nu11", activity.roomsByIdHouse.get(id));
        intent.putExtra("nu12", activity.bathsByIdHouse.get(id));
        intent.putExtra("nu13", activity.floorsByIdHouse.get(id));
        intent.putExtra("nu14", activity.agesByIdHouse.get(id));
        intent.putExtra("nu15", activity.descByIdHouse.get(id));
        intent.putExtra("nu16", activity.featuresByIdHouse.get(id));
        intent.putExtra("nu17", activity.ownerByIdHouse.get(id));
        intent.putExtra("nu18", activity.contactByIdHouse.get(id));
        intent.putExtra("nu19", activity.titlesByMarkerId.get(id));
        intent.putExtra("nu20", activity.namesByMarkerId.get(id));
        intent.putExtra("nu21", activity.phonesByMarkerId.get(id));
        intent.putExtra("nu22", activity.typesByMarkerId.get(id));
        intent.putExtra("nu23", activity.addressesByMarkerId.get(id));
        intent.putExtra("nu24", activity.pricesByMarkerId.get(id));
        intent.putExtra("nu25", activity.areasByMarkerId.get(id));
        intent.putExtra("nu26", activity.statusByMarkerId.get(id));
        intent.putExtra("nu27", activity.extraByMarkerId.get(id));
        intent.putExtra("nu28", activity.notesByMarkerId.get(id));
        intent.putExtra("nu29", latLng.getLatitude());
        intent.putExtra("nu30", latLng.getLongitude());
        intent.putExtra("nu31", activity.durationById.get(id));
        intent.putExtra("nu32", activity.userId);
        intent.putExtra("nu33", activity.publicationCount);
        intent.putExtra("nu34", activity.userDirName);
        intent.putExtra("nu35", activity.roomCountById.get(id).intValue());
        intent.putExtra("nu36", activity.floorCountById.get(id).intValue());
        intent.putExtra("nu37", activity.ageById.get(id).intValue());
        intent.putExtra("nu38", activity.currency);
        activity.startActivity(intent);
        return true;
    }
}
