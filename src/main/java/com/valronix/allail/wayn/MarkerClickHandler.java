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
        // Every lookup below is keyed on this one id.
        int id = activity.getMarkerIdByLocation(marker.getPosition());
        String rn = activity.namesByIdHouse.get(id);
        String rs = activity.addressesByIdHouse.get(id);
        String me = activity.titlesByIdHouse.get(id);
        Double area = activity.areasByIdHouse.get(id);
        Double price = activity.pricesByIdHouse.get(id);
        String type = activity.typesByIdHouse.get(id);
        String status = activity.statusByIdHouse.get(id);
        String extra = activity.extraByIdHouse.get(id);
        String image = activity.imagesByIdHouse.get(id);
        String rooms = activity.roomsByIdHouse.get(id);
        String baths = activity.bathsByIdHouse.get(id);
        String floors = activity.floorsByIdHouse.get(id);
        String ages = activity.agesByIdHouse.get(id);
        String description = activity.descByIdHouse.get(id);
        String features = activity.featuresByIdHouse.get(id);
        String owner = activity.ownerByIdHouse.get(id);
        String contact = activity.contactByIdHouse.get(id);
        String duration = activity.durationById.get(id);
        int roomCount = activity.roomCountById.get(id);
        int floorCount = activity.floorCountById.get(id);
        int previousAge = activity.ageById.get(id);
        // Both the task and the detail screen receive the new value, not a delta. For example, a
        // stored 4 goes to the task as "5" and to the screen as nu22 = 5.
        int age = previousAge + 1;
        IncrementMarkerTask incrementMarkerTask = new IncrementMarkerTask(activity);
        incrementMarkerTask.execute("increment", Integer.toString(id), Integer.toString(age));
        Intent intent = new Intent(activity, PopulationChartsB.class);
        intent.putExtra("nu1", rn);
        intent.putExtra("nu2", rs);
        intent.putExtra("nu3", me);
        intent.putExtra("nu4", price);
        intent.putExtra("nu5", area);
        intent.putExtra("nu6", type);
        intent.putExtra("nu7", status);
        intent.putExtra("nu8", id);
        intent.putExtra("nu9", extra);
        intent.putExtra("nu10", image);
        intent.putExtra("nu11", rooms);
        intent.putExtra("nu12", baths);
        intent.putExtra("nu13", floors);
        intent.putExtra("nu14", ages);
        intent.putExtra("nu15", description);
        intent.putExtra("nu16", features);
        intent.putExtra("nu17", owner);
        intent.putExtra("nu18", contact);
        intent.putExtra("nu19", duration);
        intent.putExtra("nu20", roomCount);
        intent.putExtra("nu21", floorCount);
        intent.putExtra("nu22", age);
        // The currency code held by the activity is passed on to the detail screen.
        intent.putExtra("nu23", activity.currency);
        activity.startActivity(intent);
        return true;
    }

}
