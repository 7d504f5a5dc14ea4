/*
 * Refreshes the map once a pan gesture ends by calling refreshMap(0) on the host's activity. The
 * begin and in-progress callbacks do nothing, so each drag triggers a single refresh.
 */
package com.valronix.allail.wayn;

class CameraMoveListener implements com.mapbox.mapboxsdk.maps.MapboxMap.OnMoveListener {
    final MapSetupCallback host;

    CameraMoveListener(MapSetupCallback host) {
        this.host = host;
    }

    @Override
    public void onMoveBegin(com.mapbox.android.gestures.MoveGestureDetector detector) {

    }

    @Override
    public void onMove(com.mapbox.android.gestures.MoveGestureDetector detector) {

    }

    @Override
    public void onMoveEnd(com.mapbox.android.gestures.MoveGestureDetector detector) {
        host.activity.refreshMap(0);
    }
}
