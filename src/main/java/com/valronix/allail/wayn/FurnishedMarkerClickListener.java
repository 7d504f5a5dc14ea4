package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.valronix.allail.wayn.apartmentsF.ApartmentIncrementTask;
import com.valronix.allail.wayn.apartmentsF.PopulationChartsAf;

/**
 * Opens PopulationChartsAf for a tapped furnished apartment marker and raises that listing's view count, as
 * MarkerClickHandler does for buildings: both get the new count, e.g. a stored 4 goes out as 5.
 */
class FurnishedMarkerClickListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    final MainActivity activity;

    FurnishedMarkerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int id = activity.getMarkerIdByLocation(marker.getPosition());
        int views = activity.ageById.get(id) + 1;
        new ApartmentIncrementTask(activity).execute("increment", Integer.toString(id), Integer.toString(views));
        Intent intent = new Intent(activity, PopulationChartsAf.class);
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
        intent.putExtra("nu19", activity.durationById.get(id));
        intent.putExtra("nu20", activity.roomCountById.get(id).intValue());
        intent.putExtra("nu21", activity.floorCountById.get(id).intValue());
        intent.putExtra("nu22", views);
        intent.putExtra("nu23", activity.currency);
        activity.startActivity(intent);
        return true;
    }
}
