/*
 * Callback results are not returned; they are written into MainActivity fields. These are the map
 * references, camera target, current latitude, longitude and zoom, targetCode and activeCategory.
 * The marker loaders and the refresh task are started only after these writes. Order matters in
 * two places: activeCategory is normalised to 0–5 by the tab choice before the loaders branch on
 * it, and the camera is first placed on the user's country so that an Intent target can override
 * it afterwards.
 */
package com.valronix.allail.wayn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Given the map in onMapReady(), this sets the camera, applies the category and target passed in the
 * Intent, loads the matching markers, checks for an update and schedules a refresh.
 */
class MapSetupCallback implements com.mapbox.mapboxsdk.maps.OnMapReadyCallback {
    final MainActivity activity;
    /**
     * The six category tabs. onMapReady selects exactly one of them from activeCategory.
     */
    final android.support.v7.app.ActionBar.Tab shopsTab;
    final android.support.v7.app.ActionBar.Tab furnishedTab;
    final android.support.v7.app.ActionBar.Tab apartmentsTab;
    final android.support.v7.app.ActionBar.Tab buildingsTab;
    final android.support.v7.app.ActionBar.Tab housesTab;
    final android.support.v7.app.ActionBar.Tab landTab;

    MapSetupCallback(MainActivity mainActivity, android.support.v7.app.ActionBar.Tab shopsTab, android.support.v7.app.ActionBar.Tab furnishedTab, android.support.v7.app.ActionBar.Tab apartmentsTab, android.support.v7.app.ActionBar.Tab buildingsTab, android.support.v7.app.ActionBar.Tab housesTab, android.support.v7.app.ActionBar.Tab landTab) {
        this.activity = mainActivity;
        this.shopsTab = shopsTab;
        this.furnishedTab = furnishedTab;
        this.apartmentsTab = apartmentsTab;
        this.buildingsTab = buildingsTab;
        this.housesTab = housesTab;
        this.landTab = landTab;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onMapReady(com.mapbox.mapboxsdk.maps.MapboxMap mapboxMap) {
        // The style callback receives this object, so it can reach the activity and the six tab
        // fields.
        mapboxMap.setStyle(activity.mapStyleUrl, new MainMapReadyCallback(this));
        // All three map fields end up holding the same MapboxMap instance, so later calls through
        // any of them act on this one map.
        activity.mainMap = mapboxMap;
        activity.secondaryMap = mapboxMap;
        activity.tertiaryMap = mapboxMap;

        // The try and catch branches place the camera the same way. Only the try branch also calls
        // retryLocation with defaultZoom, so a throw anywhere in the try reruns the placement
        // without it. If parseCountryLocation throws again in the catch, the exception leaves
        // onMapReady.
        try {
            activity.currentTarget = activity.parseCountryLocation(activity.userCountry);
            activity.cameraPosition = new CameraPosition.Builder()
                    .target(activity.currentTarget)
                    .zoom(10.0)
                    .build();
            activity.mainMap.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(activity.cameraPosition));
            // currentLatitude, currentLongitude and currentZoom mirror the camera just set; for
            // example, zoom 10.0 is stored as the integer 10.
            activity.currentLatitude = activity.currentTarget.getLatitude();
            activity.currentLongitude = activity.currentTarget.getLongitude();
            activity.currentZoom = 10;
            activity.retryLocation(activity.defaultZoom);
        } catch (Exception e) {
            activity.currentTarget = activity.parseCountryLocation(activity.userCountry);
            activity.cameraPosition = new CameraPosition.Builder()
                    .target(activity.currentTarget)
                    .zoom(10.0)
                    .build();
            activity.mainMap.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(activity.cameraPosition));
            activity.currentLatitude = activity.currentTarget.getLatitude();
            activity.currentLongitude = activity.currentTarget.getLongitude();
            activity.currentZoom = 10;
        }

        activity.mainMap.a(true);
        activity.mainMap.getUiSettings().d(false);
        activity.mainMap.setInfoWindowAdapter(new BuildingInfoWindowAdapter(this));
        // secondaryMap is the same instance as mainMap, so this call goes to the same map as the
        // previous line.
        activity.secondaryMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));

        activity.mainMap.addOnMoveListener(new CameraMoveListener(this));
        Intent incomingIntent = activity.getIntent();
        // If there is no Intent, targetCode and activeCategory keep whatever values MainActivity
        // already held.
        if (incomingIntent != null) {
            // When an extra is missing, the defaults (android.R.attr.defaultValue)
            // match neither 111 nor 1–5, so a plain launch gets the default tab and no camera
            // jump. numbers1 and numbers2 carry latitude and longitude
            // (see PopulationChartsAd.deleteRecord).
            activity.targetCode = incomingIntent.getIntExtra("numbers3", android.R.attr.defaultValue);
            activity.targetLatitude = Double.valueOf(incomingIntent.getDoubleExtra("numbers1", android.R.attr.defaultValue));
            activity.targetLongitude = Double.valueOf(incomingIntent.getDoubleExtra("numbers2", android.R.attr.defaultValue));
            activity.activeCategory = incomingIntent.getIntExtra("numbers4", android.R.attr.defaultValue);
        }
        // Categories 5 to 1 select shopsTab to housesTab. Any other value selects landTab and is
        // reset to 0, so the marker choice below loads land.
        if (activity.activeCategory == 5) {
            shopsTab.select();
        } else if (activity.activeCategory == 4) {
            furnishedTab.select();
        } else if (activity.activeCategory == 3) {
            apartmentsTab.select();
        } else if (activity.activeCategory == 2) {
            buildingsTab.select();
        } else if (activity.activeCategory == 1) {
            housesTab.select();
        } else {
            landTab.select();
            activity.activeCategory = 0;
        }
        // Only the code 111 triggers the jump to the Intent's point. Both doubleValue() calls need
        // non-null targets. Any exception here only shows the connection toast, and the tab and
        // markers are still handled below.
        if (activity.targetCode == 111) {
            try {
                // The current fields are updated before the camera calls, so they hold the target
                // even if a camera call throws. Both the 7000 ms animation and
                // MainActivity.moveCamera get the same point and zoom 18.
                activity.currentLatitude = activity.targetLatitude;
                activity.currentLongitude = activity.targetLongitude;
                activity.currentZoom = 18;
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(activity.targetLatitude.doubleValue(), activity.targetLongitude.doubleValue()))
                        .zoom(18.0)
                        .build();
                activity.mainMap.animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(cameraPosition), 7000);
                activity.moveCamera(new LatLng(activity.targetLatitude.doubleValue(), activity.targetLongitude.doubleValue()), 18);
            } catch (Exception e2) {
                Toast.makeText(activity, activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
            }
        }
        // Runs after activeCategory was normalised above, so exactly one loader runs and its
        // category matches the selected tab. For example, an activeCategory of 7 was reset to 0
        // and loads land.
        if (activity.activeCategory == 5) {
            activity.loadShopMarkers();
        } else if (activity.activeCategory == 4) {
            activity.loadFurnishedApartmentMarkers();
        } else if (activity.activeCategory == 3) {
            activity.loadApartmentMarkers();
        } else if (activity.activeCategory == 2) {
            activity.loadBuildingMarkers();
        } else if (activity.activeCategory == 1) {
            activity.loadHouseMarkers();
        } else {
            activity.loadLandMarkers();
        }
        // Check for a newer app version
        try {
            // Any exception while configuring or starting the updater only shows the connection
            // toast, and setup continues with the refresh check below.
            com.github.javiersantos.appupdater.AppUpdater appUpdater = new com.github.javiersantos.appupdater.AppUpdater(activity);
            appUpdater.setUpdateFrom(com.github.javiersantos.appupdater.enums.UpdateFrom.JSON);
            appUpdater.setUpdateJSON("https://updates.example/app/update-new.json");
            appUpdater.setTitleOnUpdateAvailable(activity.getResources().getString(R.string.update));
            appUpdater.setContentOnUpdateAvailable(activity.getResources().getString(R.string.new_version));
            appUpdater.setButtonUpdate(activity.getResources().getString(R.string.update));
            appUpdater.setButtonDismiss(activity.getResources().getString(R.string.cancel));
            appUpdater.setButtonDoNotShowAgain(activity.getResources().getString(R.string.dont_show));
            appUpdater.setCancelable(Boolean.valueOf(false));
            appUpdater.start();
        } catch (Exception e3) {
            Toast.makeText(activity, activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        }
        // The refresh is scheduled only when UsernamePrefs returns a non-empty name. The runnable
        // is stored on the activity before being posted with a 12000 ms (12 s) delay, so other
        // activity code can reach the same instance through refreshRunnable.
        if (UsernamePrefs.getUsername(activity).length() != 0) {
            activity.refreshRunnable = new CameraRefreshTask(this);
            activity.handler.postDelayed(activity.refreshRunnable, 12000L);
        }
    }
}
