/*
 * Reacts to a tap on a marker's info window by resolving the listing id from the marker position.
 * It then shows an InfoWindowToast with the title, the formatted space and price, the first photo,
 * the meter unit string and the currency.
 */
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
        String name = this.activity.listingNamesById.get(markerId);
        String phone = this.activity.listingPhonesById.get(markerId);
        String title = this.activity.listingTitlesById.get(markerId);
        Double price = this.activity.listingPricesById.get(markerId);
        Double space = this.activity.listingSpacesById.get(markerId);
        String dealType = this.activity.listingDealTypesById.get(markerId);
        String details = this.activity.listingDetailsById.get(markerId);
        String photo1 = this.activity.photo1ById.get(markerId);
        String photo2 = this.activity.photo2ById.get(markerId);
        String photo3 = this.activity.photo3ById.get(markerId);
        String photo4 = this.activity.photo4ById.get(markerId);
        String photo5 = this.activity.photo5ById.get(markerId);
        String photo6 = this.activity.photo6ById.get(markerId);
        String date = this.activity.listingDatesById.get(markerId);
        String meter = this.activity.getResources().getString(R.string.meter);
        // This setting changes MainActivity's shared priceFormat. It stays in effect for every
        // later user of that format, not only this toast.
        this.activity.priceFormat.setMaximumFractionDigits(340);
        // Space and price are formatted as plain numbers here. The unit and currency are passed
        // separately for the toast to place.
        new InfoWindowToast().showInfoWindow(this.activity, title, this.activity.priceFormat.format(space), this.activity.priceFormat.format(price), photo1, meter, this.activity.currency);
    }
}
