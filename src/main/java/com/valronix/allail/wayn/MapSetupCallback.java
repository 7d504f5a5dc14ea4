package com.valronix.allail.wayn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Given the map in a(), this sets the camera, applies the category and target passed in the
 * Intent, loads the matching markers, checks for an update and schedules a refresh.
 */
class MapSetupCallback implements com.mapbox.mapboxsdk.maps.F {
    final MainActivity mainActivity;
    final android.support.v7.app.ActionBar.Tab tabOne;
    final android.support.v7.app.ActionBar.Tab tabTwo;
    final android.support.v7.app.ActionBar.Tab tabThree;
    final android.support.v7.app.ActionBar.Tab tabFour;
    final android.support.v7.app.ActionBar.Tab tabFive;
    final android.support.v7.app.ActionBar.Tab tabDefault;

    MapSetupCallback(MainActivity mainActivity, android.support.v7.app.ActionBar.Tab tabOne, android.support.v7.app.ActionBar.Tab tabTwo, android.support.v7.app.ActionBar.Tab tabThree, android.support.v7.app.ActionBar.Tab tabFour, android.support.v7.app.ActionBar.Tab tabFive, android.support.v7.app.ActionBar.Tab tabDefault) {
        this.mainActivity = mainActivity;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabFive = tabFive;
        this.tabDefault = tabDefault;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void a(com.mapbox.mapboxsdk.maps.z mapboxMap) {
        MainMapReadyCallback styleLoadedCallback = new MainMapReadyCallback(this);
        mapboxMap.a(mainActivity.mapStyleUrl, styleLoadedCallback);
        // All three fields refer to the same map object.
        mainActivity.mainMap = mapboxMap;
        mainActivity.secondaryMap = mapboxMap;
        mainActivity.tertiaryMap = mapboxMap;

        // The catch repeats the same camera setup but skips retryLocation.
        try {
            mainActivity.currentTarget = mainActivity.parseCountryLocation(mainActivity.contactNumber);
            mainActivity.cameraPosition = new CameraPosition.a_2()
                    .a(mainActivity.currentTarget)
                    .c(10.0)
                    .a();
            mainActivity.mainMap.a(com.mapbox.mapboxsdk.camera.c_2.a(mainActivity.cameraPosition));
            mainActivity.currentLatitude = mainActivity.currentTarget.i();
            mainActivity.currentLongitude = mainActivity.currentTarget.j();
            mainActivity.currentZoom = 10;
            mainActivity.retryLocation(mainActivity.defaultZoom);
        } catch (Exception e) {
            mainActivity.currentTarget = mainActivity.parseCountryLocation(mainActivity.contactNumber);
            mainActivity.cameraPosition = new CameraPosition.a_2()
                    .a(mainActivity.currentTarget)
                    .c(10.0)
                    .a();
            mainActivity.mainMap.a(com.mapbox.mapboxsdk.camera.c_2.a(mainActivity.cameraPosition));
            mainActivity.currentLatitude = mainActivity.currentTarget.i();
            mainActivity.currentLongitude = mainActivity.currentTarget.j();
            mainActivity.currentZoom = 10;
        }

        mainActivity.mainMap.a(true);
        mainActivity.mainMap.o().d(false);
        BuildingInfoWindowAdapter buildingInfoAdapter = new BuildingInfoWindowAdapter(this);
        mainActivity.mainMap.a(buildingInfoAdapter);
        mainActivity.secondaryMap.a(new MarkerInfoWindowAdapter(this));

        mainActivity.mainMap.a(new CameraMoveListener(this));
        Intent incomingIntent = mainActivity.getIntent();
        if (incomingIntent != null) {
            // When an extra is missing, the defaults (android.R.attr.defaultValue, 16843245.0)
            // match neither 111 nor 1–5, so a plain launch gets the default tab and no camera
            // jump. Despite the field names, numbers1 and numbers2 carry latitude and longitude
            // (see PopulationChartsAd.deleteRecord).
            mainActivity.permissionRequestState = incomingIntent.getIntExtra("numbers3", android.R.attr.defaultValue);
            mainActivity.minPrice = Double.valueOf(incomingIntent.getDoubleExtra("numbers1", 16843245.0d));
            mainActivity.maxPrice = Double.valueOf(incomingIntent.getDoubleExtra("numbers2", 16843245.0d));
            mainActivity.activeCategory = incomingIntent.getIntExtra("numbers4", android.R.attr.defaultValue);
            String coordinates = Double.toString(mainActivity.minPrice.doubleValue()) + Double.toString(mainActivity.maxPrice.doubleValue());
        }
        // Categories 5 to 1 select tabOne to tabFive. Any other value selects tabDefault and is
        // reset to 0, so the marker choice below loads land.
        if (mainActivity.activeCategory == 5) {
            tabOne.select();
        } else if (mainActivity.activeCategory == 4) {
            tabTwo.select();
        } else if (mainActivity.activeCategory == 3) {
            tabThree.select();
        } else if (mainActivity.activeCategory == 2) {
            tabFour.select();
        } else if (mainActivity.activeCategory == 1) {
            tabFive.select();
        } else {
            tabDefault.select();
            mainActivity.activeCategory = 0;
        }
        // 111 means the caller passed a target position, which replaces the country camera set
        // above at zoom 18.
        if (mainActivity.permissionRequestState == 111) {
            try {
                mainActivity.currentLatitude = mainActivity.minPrice;
                mainActivity.currentLongitude = mainActivity.maxPrice;
                mainActivity.currentZoom = 18;
                CameraPosition cameraPosition = new CameraPosition.a_2()
                        .a(new LatLng(mainActivity.minPrice.doubleValue(), mainActivity.maxPrice.doubleValue()))
                        .c(18.0)
                        .a();
                mainActivity.mainMap.a(com.mapbox.mapboxsdk.camera.c_2.a(cameraPosition), 7000);
                mainActivity.moveCamera(new LatLng(mainActivity.minPrice.doubleValue(), mainActivity.maxPrice.doubleValue()), 18);
            } catch (Exception e2) {
                // Any failure while moving the camera shows the connection toast.
                Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.please_check_your_internet_connection), 1).show();
            }
        }
        // Uses the same numbering as the tab choice: 5 shops, 4 furnished apartments, 3
        // apartments, 2 buildings, 1 houses, otherwise land.
        if (mainActivity.activeCategory == 5) {
            mainActivity.loadShopMarkers();
        } else if (mainActivity.activeCategory == 4) {
            mainActivity.loadFurnishedApartmentMarkers();
        } else if (mainActivity.activeCategory == 3) {
            mainActivity.loadApartmentMarkers();
        } else if (mainActivity.activeCategory == 2) {
            mainActivity.loadBuildingMarkers();
        } else if (mainActivity.activeCategory == 1) {
            mainActivity.loadHouseMarkers();
        } else {
            mainActivity.loadLandMarkers();
        }
        // Check for a newer app version
        try {
            // A failed update check only shows a toast.
            b.c.a.a.c_2 appUpdater = new b.c.a.a.c_2(mainActivity);
            appUpdater.a(b.c.a.a.a.d_2.JSON);
            appUpdater.f("https://updates.example/app/update-new.json");
            appUpdater.e(mainActivity.getResources().getString(R.string.update));
            appUpdater.d(mainActivity.getResources().getString(R.string.new_version));
            appUpdater.c(mainActivity.getResources().getString(R.string.update));
            appUpdater.a(mainActivity.getResources().getString(R.string.cancel));
            appUpdater.b(mainActivity.getResources().getString(R.string.dont_show));
            appUpdater.a(Boolean.valueOf(false));
            appUpdater.a();
        } catch (Exception e3) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.please_check_your_internet_connection), 1).show();
        }
        // The refresh is scheduled only when a username is saved; it first runs after 12 seconds.
        if (UsernamePrefs.getUsername(mainActivity).length() != 0) {
            mainActivity.refreshRunnable = new CameraRefreshTask(this);
            mainActivity.handler.postDelayed(mainActivity.refreshRunnable, 12000L);
        }
    }
}
