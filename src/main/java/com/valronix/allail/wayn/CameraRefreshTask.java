/*
 * Runnable that copies the main map's camera centre and zoom into the host activity, animates the
 * camera back to that same position, wipes both maps and reloads the markers for the active
 * category and filter mode, then adds the user's own publications. All state lives on
 * host.activity. It reads mainMap, secondaryMap, activeCategory and mapMode and writes
 * currentLatitude, currentLongitude and currentZoom. Each run posts itself again on
 * host.activity.handler, so one post starts a cycle that repeats every 12 seconds until the
 * handler's callbacks are removed.
 */
package com.valronix.allail.wayn;

import android.widget.Toast;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

/** Periodic map camera and marker refresh task*/
class CameraRefreshTask implements Runnable {

    /**
     * Gives each run access to the activity's maps, fields and handler; the task keeps no state of
     * its own.
     */
    final MapSetupCallback host;

    CameraRefreshTask(MapSetupCallback host) {
        this.host = host;
    }

    /**
     * Any exception in the refresh, such as a failed marker load, is caught, so the rescheduling
     * after the try block still runs.
     */
    @Override
    public void run() {
        try {

            // The stored coordinates are the map centre, not the device location, and are read
            // fresh each cycle, so a pan by the user is kept.
            host.activity.currentLatitude = host.activity.mainMap.getCameraPosition().target.getLatitude();
            host.activity.currentLongitude = host.activity.mainMap.getCameraPosition().target.getLongitude();
            double zoom = host.activity.mainMap.getCameraPosition().zoom;
            // The activity field gets the zoom truncated toward zero, e.g. 14.7 becomes 14. The
            // animation below keeps the exact 14.7, so the view does not jump.
            host.activity.currentZoom = (int) zoom;


            CameraPosition.Builder newCameraPosition = new CameraPosition.Builder();


            newCameraPosition.target(new LatLng(host.activity.currentLatitude, host.activity.currentLongitude));
            newCameraPosition.zoom(zoom);

            CameraPosition cameraPosition = newCameraPosition.build();
            // Animates to the position just read over 7000 ms, inside the 12000 ms period, so each
            // animation can finish before the next run starts.
            host.activity.mainMap.animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(cameraPosition), 7000);

            //  Builds and displays appropriate markers according to type of publication view selected.
            if (host.activity.activeCategory == 5) {
                // Every branch clears both maps and the activity's own marker records before
                // loading, so markers never pile up across runs. mapMode 0 loads the unfiltered
                // set and any other value loads the filtered set. Categories 5, 4, 3, 2 and 0 pick
                // shops, furnished apartments, apartments, buildings and land.
                if (host.activity.mapMode == 0) {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadShopMarkers();

                } else {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadShopMarkersFiltered();

                }
            } else if (host.activity.activeCategory == 4) {
                if (host.activity.mapMode == 0) {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadFurnishedApartmentMarkers();

                } else {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadFurnishedApartmentMarkersFiltered();

                }
            } else if (host.activity.activeCategory == 3) {
                if (host.activity.mapMode == 0) {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadApartmentMarkers();

                } else {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadApartmentMarkersFiltered();

                }
            } else if (host.activity.activeCategory == 2) {
                if (host.activity.mapMode == 0) {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadBuildingMarkers();

                } else {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadBuildingMarkersFiltered();

                }
            } else if (host.activity.activeCategory == 0) {
                if (host.activity.mapMode == 0) {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadLandMarkers();

                } else {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadLandMarkersFiltered();

                }
            } else {
                // Any category not matched above, such as 1 or a negative value, falls through to
                // house markers.
                if (host.activity.mapMode == 0) {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadHouseMarkers();

                } else {
                    host.activity.mainMap.clear();
                    host.activity.secondaryMap.clear();
                    host.activity.clearAllMarkers();
                    host.activity.loadHouseMarkersFiltered();


                }
            }
            // Runs after whichever category branch was taken, so the user's publications are added
            // on top of the set just loaded.
            host.activity.loadUserPublications();
        }catch (Exception e){
            // Every exception gets the same connection message, whatever its actual cause.
            Toast.makeText(host.activity, host.activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        }

        // Posted outside the try block, so the next run is scheduled 12000 ms later even when this
        // one failed.
        host.activity.handler.postDelayed(this, 12000);

    }
}
