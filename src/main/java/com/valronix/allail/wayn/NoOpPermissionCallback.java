/*
 * Mapbox permissions listener whose explanation and result callbacks do nothing, so neither a
 * grant nor a denial triggers any action from here.
 */
package com.valronix.allail.wayn;

import java.util.List;

/** Permission listener that ignores both callbacks*/
class NoOpPermissionCallback implements com.mapbox.android.core.permissions.PermissionsListener {
    final MainActivity activity;

    NoOpPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExplanationNeeded(List<String> list) {
    }

    @Override
    public void onPermissionResult(boolean granted) {
    }
}
