/*
 * Handles a successful reply to MainActivity's buildings request. It first checks connectionState,
 * which it shares with BuildingMarkersErrorListener, to announce a restored connection. Then it
 * parses the JSON and, for each entry, copies the values into the activity's property fields
 * before calling addBuildingMarker, and addBuildingInfoMarker when the entry lies in the view
 * square. Those activity fields act as one scratch record that every entry overwrites, so each
 * marker call sees the entry being processed and, after the loop, they describe the first array
 * entry.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the buildings response, refills the activity's property fields for each building and adds
 * markers.
 */
class BuildingMarkersResponseListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;

    BuildingMarkersResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());

        // The error listener sets state 1; the first success after that shows the restored toast
        // once and resets the state to 0.
        if(activity.connectionState == 1) {
            /**
             * Make a toast to tell the user that the connection is back
             */
            Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            activity.connectionState = 0;
        }

        // A missing key or malformed JSON throws JSONException and stops the loop; markers already
        // added for earlier entries stay on the map.
        try {
            // Two parses are needed: the body as a JSON object, then the text of its "buildings"
            // value as a JSON array.
            JSONObject jObj = new JSONObject(response);
            String buildingsArray = jObj.getString("buildings");

            JSONArray jArray = new JSONArray(buildingsArray);

            // Reset on every parsed response, before any entry is read.
            activity.searchCount = 0;

            // Entries are read last to first, so after the loop the activity fields describe the
            // first array entry.
            for (int i = jArray.length()-1; i >= 0; --i) {
                JSONObject obj = jArray.getJSONObject(i);
                // propertyId is written to the activity first because the marker calls and lastIds
                // below read it from there, not from obj.
                activity.propertyId = obj.getInt("id");
                activity.buildingUserId = obj.getInt("iduser");
                activity.ownerName = obj.getString("name");
                activity.ownerPhone = obj.getString("phone");
                activity.propertyTitle = obj.getString("nama");

                // lastLatLng is passed to addBuildingInfoMarker. After a full pass it holds the
                // position of the first array entry.
                activity.lastLatLng = new LatLng(obj.getDouble("lat"), obj.getDouble("lng"));

                activity.propertySpace = obj.getDouble("space");
                activity.propertyPrice = obj.getDouble("price");
                activity.propertyDealType = obj.getString("echecked");
                activity.propertyDetails = obj.getString("details");

                activity.propertyPhoto1 = obj.getString("photo1");
                activity.propertyPhoto2 = obj.getString("photo2");
                activity.propertyPhoto3 = obj.getString("photo3");
                activity.propertyPhoto4 = obj.getString("photo4");
                activity.propertyPhoto5 = obj.getString("photo5");
                activity.propertyPhoto6 = obj.getString("photo6");
                activity.propertyPhoto7 = obj.getString("photo7");
                activity.propertyPhoto8 = obj.getString("photo8");
                activity.propertyPhoto9 = obj.getString("photo9");
                activity.propertyPhoto10 = obj.getString("photo10");

                activity.propertyPhotoName1 = obj.getString("photoName1");
                activity.propertyPhotoName2 = obj.getString("photoName2");
                activity.propertyPhotoName3 = obj.getString("photoName3");
                activity.propertyPhotoName4 = obj.getString("photoName4");
                activity.propertyPhotoName5 = obj.getString("photoName5");
                activity.propertyPhotoName6 = obj.getString("photoName6");
                activity.propertyPhotoName7 = obj.getString("photoName7");
                activity.propertyPhotoName8 = obj.getString("photoName8");
                activity.propertyPhotoName9 = obj.getString("photoName9");
                activity.propertyPhotoName10 = obj.getString("photoName10");

                activity.propertyDate = obj.getString("date");
                // dateend and dirName stay local and go only to addBuildingMarker. counteye goes
                // only to addBuildingInfoMarker.
                String dateend = obj.getString("dateend");
                activity.firstCount = obj.getInt("apartments");
                activity.lastCount = obj.getInt("floors");

                int counteye = obj.getInt("counteye");
                // Read only to require the key; if it is missing, JSONException stops all
                // remaining buildings.
                obj.getString("countryU");
                String dirName = obj.getString("dirName");
                // Like countryU, permission is read only so that a missing key throws and ends the
                // loop.
                obj.getInt("permission");

                // The building marker is added for every entry, whereas the info marker below
                // depends on the view bounds.
                activity.addBuildingMarker(dateend, activity.propertyId, 2, activity.propertyPhotoName1, activity.propertyPhotoName2, activity.propertyPhotoName3, activity.propertyPhotoName4, activity.propertyPhotoName5, activity.propertyPhotoName6, activity.propertyPhotoName7, activity.propertyPhotoName8, activity.propertyPhotoName9, activity.propertyPhotoName10, dirName, obj.getDouble("lat"), obj.getDouble("lng"));
                // Only slot 0 of lastIds is written, and each entry overwrites it, so after a full
                // pass it holds the first entry's id.
                activity.lastIds[0] = activity.propertyId;

                // Every entry sets pendingLandCount to 1. An empty array leaves it unchanged.
                activity.pendingLandCount = 1;

                // The coordinates are read from obj again for the bounds test. They are the same
                // values used for lastLatLng and the building marker.
                double markerLat = obj.getDouble("lat");
                double markerLng = obj.getDouble("lng");

                // The info marker is added only inside a square of ±zoomScale around the current
                // position, bounds included; for example, a scale of 0.05 at latitude 24.70
                // accepts 24.65 to 24.75.
                activity.zoomScale = activity.getZoomScale(activity.currentZoom);
                if(markerLat <= activity.currentLatitude+activity.zoomScale && markerLat >= activity.currentLatitude-activity.zoomScale
                    && markerLng <= activity.currentLongitude+activity.zoomScale && markerLng >= activity.currentLongitude-activity.zoomScale)
                    activity.addBuildingInfoMarker(activity.propertyId, activity.lastLatLng, activity.ownerName, activity.ownerPhone, activity.propertyTitle, activity.propertyDealType, activity.propertySpace, activity.propertyPrice, activity.propertyDetails, activity.propertyPhoto1, activity.propertyPhoto2, activity.propertyPhoto3, activity.propertyPhoto4, activity.propertyPhoto5, activity.propertyPhoto6, activity.propertyPhoto7, activity.propertyPhoto8, activity.propertyPhoto9, activity.propertyPhoto10, activity.propertyDate, activity.firstCount, activity.lastCount, counteye);
            }
        }
        catch (JSONException e) {
            // A parse failure is only printed. No toast appears, and connectionState keeps the
            // value set above. If the failure comes before the array is read, searchCount keeps
            // its previous value.
            e.printStackTrace();
        }
    }
}
