package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.buildings.PopulationChartsAdB;

class MarkerDetailsOpenListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    final MainActivity activity;

    MarkerDetailsOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int markerId = this.activity.getMarkerIdByLocation(marker.getPosition());
        String phone2 = this.activity.namesByIdHouse.get(markerId);
        String photoName2 = this.activity.addressesByIdHouse.get(markerId);
        String details2 = this.activity.titlesByIdHouse.get(markerId);
        Double space2 = this.activity.areasByIdHouse.get(markerId);
        Double price2 = this.activity.pricesByIdHouse.get(markerId);
        String phone = this.activity.typesByIdHouse.get(markerId);
        String status = this.activity.statusByIdHouse.get(markerId);
        String specs1 = this.activity.extraByIdHouse.get(markerId);
        String photo1 = this.activity.imagesByIdHouse.get(markerId);
        String rooms1 = this.activity.roomsByIdHouse.get(markerId);
        String floors1 = this.activity.bathsByIdHouse.get(markerId);
        String bathrooms1 = this.activity.floorsByIdHouse.get(markerId);
        String photoName1 = this.activity.agesByIdHouse.get(markerId);
        String date1 = this.activity.descByIdHouse.get(markerId);
        String details1 = this.activity.featuresByIdHouse.get(markerId);
        String status1 = this.activity.ownerByIdHouse.get(markerId);
        String phone1 = this.activity.contactByIdHouse.get(markerId);
        String details3 = this.activity.titlesByMarkerId.get(markerId);
        String phone3 = this.activity.namesByMarkerId.get(markerId);
        String details4 = this.activity.phonesByMarkerId.get(markerId);
        String status2 = this.activity.typesByMarkerId.get(markerId);
        String address2 = this.activity.addressesByMarkerId.get(markerId);
        String price3 = this.activity.pricesByMarkerId.get(markerId);
        String space3 = this.activity.areasByMarkerId.get(markerId);
        String status3 = this.activity.statusByMarkerId.get(markerId);
        String photo2 = this.activity.extraByMarkerId.get(markerId);
        String date2 = this.activity.notesByMarkerId.get(markerId);
        String date3 = this.activity.durationById.get(markerId);
        int rooms = this.activity.roomCountById.get(markerId).intValue();
        int floors = this.activity.floorCountById.get(markerId).intValue();
        int bathrooms = this.activity.ageById.get(markerId).intValue();
        LatLng latLng = marker.getPosition();
        Intent intent = new Intent(this.activity, PopulationChartsAdB.class);
        marker.getTitle();
        intent.putExtra("nu1", phone2);
        intent.putExtra("nu2", photoName2);
        intent.putExtra("nu3", details2);
        intent.putExtra("nu4", price2);
        intent.putExtra("nu5", space2);
        intent.putExtra("nu6", phone);
        intent.putExtra("nu7", status);
        intent.putExtra("nu8", markerId);
        intent.putExtra("nu9", specs1);
        intent.putExtra("nu10", photo1);
        intent.putExtra("nu11", rooms1);
        intent.putExtra("nu12", floors1);
        intent.putExtra("nu13", bathrooms1);
        intent.putExtra("nu14", photoName1);
        intent.putExtra("nu15", date1);
        intent.putExtra("nu16", details1);
        intent.putExtra("nu17", status1);
        intent.putExtra("nu18", phone1);
        intent.putExtra("nu19", details3);
        intent.putExtra("nu20", phone3);
        intent.putExtra("nu21", details4);
        intent.putExtra("nu22", status2);
        intent.putExtra("nu23", address2);
        intent.putExtra("nu24", price3);
        intent.putExtra("nu25", space3);
        intent.putExtra("nu26", status3);
        intent.putExtra("nu27", photo2);
        intent.putExtra("nu28", date2);
        intent.putExtra("nu29", latLng.getLatitude());
        intent.putExtra("nu30", latLng.getLongitude());
        intent.putExtra("nu31", date3);
        intent.putExtra("nu32", this.activity.userId);
        intent.putExtra("nu33", this.activity.publicationCount);
        intent.putExtra("nu34", this.activity.userDirName);
        intent.putExtra("nu35", rooms);
        intent.putExtra("nu36", floors);
        intent.putExtra("nu37", bathrooms);
        intent.putExtra("nu38", this.activity.currency);
        this.activity.startActivity(intent);
        return true;
    }
}
