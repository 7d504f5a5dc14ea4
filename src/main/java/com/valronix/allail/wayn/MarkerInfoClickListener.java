package com.valronix.allail.wayn;

import android.content.Intent;

import com.mapbox.mapboxsdk.annotations.Marker;

/**
 * Opens the tapped land listing, found by the marker's position: PopulationChartsAd in the
 * own-listings mode (mapMode 1), PopulationCharts otherwise.
 */
class MarkerInfoClickListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerClickListener {
    final MainActivity activity;

    MarkerInfoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Every lookup below uses this id. viewsById must hold an entry for it, because its value
        // is unboxed with intValue().
        int markerId = activity.getPlaceIdByLocation(marker.getPosition());
        String imageUrl = activity.photosById.get(markerId);
        String ownerName = activity.namesById.get(markerId);
        String ownerPhone = activity.phonesById.get(markerId);
        String title = activity.titlesById.get(markerId);
        Double priceValue = activity.pricesById.get(markerId);
        Double areaValue = activity.spacesById.get(markerId);
        String unit = activity.unitsById.get(markerId);
        String searchCertificate = activity.certificatesById.get(markerId);
        String photoName = activity.photoNamesById.get(markerId);
        String date = activity.datesById.get(markerId);
        // The position comes from the marker itself, not from the stored maps.
        Double latitude = marker.getPosition().getLatitude();
        Double longitude = marker.getPosition().getLongitude();
        int eyesCount = activity.viewsById.get(markerId).intValue();
        String description = activity.detailsById.get(markerId);
        Intent intent = new Intent(activity, activity.mapMode == 1 ? PopulationChartsAd.class : PopulationCharts.class);
        // PopulationChartsAd.onCreate and PopulationCharts.onCreate read these by key number, so a
        // key changed here must change there too.
        intent.putExtra("nu1", ownerName);
        intent.putExtra("nu2", ownerPhone);
        intent.putExtra("nu3", title);
        intent.putExtra("nu4", areaValue);
        intent.putExtra("nu5", priceValue);
        intent.putExtra("nu6", unit);
        intent.putExtra("nu7", imageUrl);
        intent.putExtra("nu8", searchCertificate);
        intent.putExtra("nu9", markerId);
        intent.putExtra("nu10", photoName);
        intent.putExtra("nu11", date);
        intent.putExtra("nu12", latitude);
        intent.putExtra("nu13", longitude);
        intent.putExtra("nu14", activity.userId);
        intent.putExtra("nu15", activity.publicationCount);
        intent.putExtra("nu16", activity.userDirName);
        intent.putExtra("nu17", eyesCount);
        intent.putExtra("nu18", activity.currency);
        intent.putExtra("nu19", description);
        activity.startActivity(intent);
        return true;
    }
}
