package com.valronix.allail.wayn;

class CameraMoveListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMoveListener {
    final MapSetupCallback activity;

    CameraMoveListener(MapSetupCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onMoveBegin(com.mapbox.android.gestures.MoveGestureDetector detector) {

    }

    @Override
    public void onMove(com.mapbox.android.gestures.MoveGestureDetector detector) {

    }

    @Override
    public void onMoveEnd(com.mapbox.android.gestures.MoveGestureDetector detector) {
        // The map refreshes only from this callback; the other two do nothing.
        activity.activity.refreshMap(0);
    }
}
