/*
 * Handles a successful Volley response for MainActivity's building request. It first clears the
 * outage flag, then walks the buildings array from the end, copying each entry into shared
 * activity fields before deciding whether to add a marker. Those fields also serve as the argument
 * list for addFeaturedMarker, so each entry must be read in full before the call. Because the
 * writes go to the activity, after the loop the fields hold entry 0's data, or a mix of two
 * entries if parsing failed midway. JSON errors are printed and end processing.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "buildings" response and adds a featured map marker for each building owned by the
 * current user.
 */
class OwnBuildingMarkersResponseListener implements com.android.volley.Response.Listener<String> {

    final MainActivity mainActivity;

    OwnBuildingMarkersResponseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());

        // This is the counterpart of OwnBuildingMarkersErrorListener: it clears the outage flag and shows the
        // "restored" notice once.
        if (mainActivity.connectionState == 1) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            // This is cleared before parsing, so a malformed body still counts as the connection
            // being back.
            mainActivity.connectionState = 0;
        }

        try {
            // A body that is not a JSON object, or has no "buildings" key, throws before
            // searchCount is touched, leaving its previous value.
            JSONObject jsonAllBuildings = new JSONObject(response);

            // Read as a string and parsed again, which accepts the array either inline or as an
            // escaped string.
            String jsonBuildings = jsonAllBuildings.getString("buildings");

            JSONArray buildings = new JSONArray(jsonBuildings);

            // This is reset before the loop, so an empty array still leaves searchCount at 0.
            mainActivity.searchCount = 0;

            // Walks the array in reverse, so the element at index 0 is handled last.
            for (int i = buildings.length() - 1; i >= 0; i--) {

                JSONObject buildingsObject;

                buildingsObject = buildings.getJSONObject(i);

                // Every key is required. A missing one throws JSONException, which ends the loop,
                // and markers already added stay on the map.
                mainActivity.propertyId = buildingsObject.getInt("id");
                // The owner id goes into ownerId here, while the apartment listener uses
                // ownerUserId; the userId comparison below reads ownerId.
                mainActivity.ownerId = buildingsObject.getInt("iduser");
                mainActivity.ownerName = buildingsObject.getString("name");
                mainActivity.ownerPhone = buildingsObject.getString("phone");
                mainActivity.propertyTitle = buildingsObject.getString("nama");
                // The first LatLng argument is latitude and the second is longitude, matching the
                // lat and lng keys.
                mainActivity.lastLatLng = new LatLng(buildingsObject.getDouble("lat"), buildingsObject.getDouble("lng"));
                mainActivity.space = buildingsObject.getDouble("space");
                mainActivity.price = buildingsObject.getDouble("price");
                mainActivity.propertyDealType = buildingsObject.getString("echecked");
                mainActivity.details = buildingsObject.getString("details");
                // Ten photo keys and ten photoName keys are required for every building, however
                // many pictures it has.
                mainActivity.photo1 = buildingsObject.getString("photo1");
                mainActivity.photo2 = buildingsObject.getString("photo2");
                mainActivity.photo3 = buildingsObject.getString("photo3");
                mainActivity.photo4 = buildingsObject.getString("photo4");
                mainActivity.photo5 = buildingsObject.getString("photo5");
                mainActivity.photo6 = buildingsObject.getString("photo6");
                mainActivity.photo7 = buildingsObject.getString("photo7");
                mainActivity.photo8 = buildingsObject.getString("photo8");
                mainActivity.photo9 = buildingsObject.getString("photo9");
                mainActivity.photo10 = buildingsObject.getString("photo10");
                mainActivity.photoName1 = buildingsObject.getString("photoName1");
                mainActivity.photoName2 = buildingsObject.getString("photoName2");
                mainActivity.photoName3 = buildingsObject.getString("photoName3");
                mainActivity.photoName4 = buildingsObject.getString("photoName4");
                mainActivity.photoName5 = buildingsObject.getString("photoName5");
                mainActivity.photoName6 = buildingsObject.getString("photoName6");
                mainActivity.photoName7 = buildingsObject.getString("photoName7");
                mainActivity.photoName8 = buildingsObject.getString("photoName8");
                mainActivity.photoName9 = buildingsObject.getString("photoName9");
                mainActivity.photoName10 = buildingsObject.getString("photoName10");

                mainActivity.date = buildingsObject.getString("date");
                // apartments and floors fill the same firstCount and lastCount fields that the
                // apartment listener fills from rooms and wc.
                mainActivity.firstCount = buildingsObject.getInt("apartments");
                mainActivity.lastCount = buildingsObject.getInt("floors");
                // countEye only reaches the marker call, as its last argument.
                int countEye = buildingsObject.getInt("counteye");
                String country = buildingsObject.getString("countryU");
                String dirName = buildingsObject.getString("dirName");
                int permission = buildingsObject.getInt("permission");

                // Overwritten on every pass. Example: ids [5, 9] are handled as 9, then 5, leaving
                // lastIds[0] = 5.
                mainActivity.lastIds[0] = mainActivity.propertyId;

                // Only listings whose "iduser" equals userId get a marker.
                if (mainActivity.ownerId == mainActivity.userId) {

                    // The arguments are taken from the activity fields just assigned, so the
                    // marker reflects this building. If a key throws before this point, the entry
                    // gets no marker.
                    mainActivity.addFeaturedMarker(mainActivity.propertyId, mainActivity.lastLatLng, mainActivity.ownerName,
                            mainActivity.ownerPhone, mainActivity.propertyTitle, mainActivity.propertyDealType, mainActivity.space, mainActivity.price, mainActivity.details,
                            mainActivity.photo1, mainActivity.photo2, mainActivity.photo3, mainActivity.photo4, mainActivity.photo5, mainActivity.photo6, mainActivity.photo7,
                            mainActivity.photo8, mainActivity.photo9, mainActivity.photo10,
                            mainActivity.photoName1, mainActivity.photoName2, mainActivity.photoName3, mainActivity.photoName4, mainActivity.photoName5, mainActivity.photoName6, mainActivity.photoName7,
                            mainActivity.photoName8, mainActivity.photoName9, mainActivity.photoName10,
                            mainActivity.date, mainActivity.firstCount, mainActivity.lastCount, countEye
                    );
                }

                // Reset once for every building, so it is 0 after any non-empty list.
                mainActivity.pendingLandCount = 0;
            }

        } catch (JSONException e) {
            // Only the stack trace is printed; no toast appears, and connectionState stays as it
            // was set above.
            e.printStackTrace();
        }
    }
}
