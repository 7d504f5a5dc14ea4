package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.valronix.allail.wayn.shops.PopulationChartsSh;

/**
 * Opens PopulationChartsSh, the read-only screen, for a tapped shop marker of someone else's
 * listings (mapMode 0); one's own open PopulationChartsAdSh through MarkerClickListener.
 */
class ShopMarkerClickListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    final MainActivity activity;

    ShopMarkerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int id = activity.getMarkerIdByLocation(marker.getPosition());
        Intent intent = new Intent(activity, PopulationChartsSh.class);
        // PopulationChartsSh's own numbering: nu19 the date, nu20 the views, nu21 the currency.
        intent.putExtra("nu1", activity.namesByIdHouse.get(id));
        intent.putExtra("nu2", activity.addressesByIdHouse.get(id));
        intent.putExtra("nu3", activity.titlesByIdHouse.get(id));
        intent.putExtra("nu4", activity.pricesByIdHouse.get(id));
        intent.putExtra("nu5", activity.areasByIdHouse.get(id));
        intent.putExtra("nu6", activity.typesByIdHouse.get(id));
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
        intent.putExtra("nu20", activity.ageById.get(id).intValue());
        intent.putExtra("nu21", activity.currency);
        activity.startActivity(intent);
        return true;
    }
}
