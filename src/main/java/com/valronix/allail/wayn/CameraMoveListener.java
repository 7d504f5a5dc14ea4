package com.valronix.allail.wayn;

class CameraMoveListener implements com.mapbox.mapboxsdk.maps.z.r {
    final MapSetupCallback activity;

    CameraMoveListener(MapSetupCallback activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.d.a.b.d_2 detector) {

    }

    @Override
    public void b(b.d.a.b.d_2 detector) {

    }

    @Override
    public void c(b.d.a.b.d_2 detector) {
        // The map refreshes only from this callback; the other two do nothing.
        activity.activity.refreshMap(0);
    }
}
