package com.valronix.allail.wayn;

class LocationPickerMapReadyCallback implements com.mapbox.mapboxsdk.maps.O.b_2 {
    final LocationPickerActivity activity;

    LocationPickerMapReadyCallback(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.mapbox.mapboxsdk.maps.O mapboxMap) {
        // The marker and select button are set up only once the map is ready.
        activity.setupMarkerAndSelectButton(mapboxMap);
    }
}
