package com.valronix.allail.wayn;

import com.mapbox.mapboxsdk.annotations.Marker;

class MarkerInfoWindowClickListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnInfoWindowClickListener {
    final MainActivity activity;

    MarkerInfoWindowClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker mapMarker) {
        int markerId = this.activity.getMarkerIdByLocation(mapMarker.getPosition());
        String houseName = this.activity.namesByIdHouse.get(markerId);
        String address = this.activity.addressesByIdHouse.get(markerId);
        String title = this.activity.titlesByIdHouse.get(markerId);
        Double space = this.activity.areasByIdHouse.get(markerId);
        Double price = this.activity.pricesByIdHouse.get(markerId);
        String phone = this.activity.typesByIdHouse.get(markerId);
        String status = this.activity.statusByIdHouse.get(markerId);
        String specs = this.activity.extraByIdHouse.get(markerId);
        String photo = this.activity.imagesByIdHouse.get(markerId);
        String rooms = this.activity.roomsByIdHouse.get(markerId);
        String floors = this.activity.bathsByIdHouse.get(markerId);
        String bathrooms = this.activity.floorsByIdHouse.get(markerId);
        String photoName = this.activity.agesByIdHouse.get(markerId);
        String str = this.activity.durationById.get(markerId);
        String meter = this.activity.getResources().getString(R.string.meter);
        MainActivity mainActivity = this.activity;
        mainActivity.priceFormat.setMaximumFractionDigits(340);
        new InfoWindowToast().showInfoWindow(this.activity, title, this.activity.priceFormat.format(price), this.activity.priceFormat.format(space), specs, meter, this.activity.currency);
    }
}
