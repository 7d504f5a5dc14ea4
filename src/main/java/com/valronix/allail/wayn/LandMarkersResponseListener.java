/*
 * Turns a JSON reply holding a users array into map markers on MainActivity, writing each record's
 * fields into the activity's shared property fields before calling its marker methods. It shares
 * connectionState with LandMarkersErrorListener and clears the offline flag on any reply. Every
 * record gets a publication marker, and only records inside a box around the current map centre,
 * sized by the zoom, also get a property marker.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "users" array into map markers and reports when the connection is back.
 */
class LandMarkersResponseListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;

    LandMarkersResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        Log.e("Response: ", "received " + s.length() + " characters");
        // The restored toast fires once on the change from 1 to 0, matching the single offline
        // toast from the error listeners.
        if (this.activity.connectionState == 1) {
            // Any reply that reaches this listener counts as restored, even one that fails to
            // parse below.
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            this.activity.connectionState = 0;
        }
        try {
            // A missing users key or malformed text goes to the catch, which only logs, before any
            // marker is added.
            JSONArray listings = new JSONArray(new JSONObject(s).getString("users"));
            this.activity.searchCount = 0;
            // Records are walked from last to first. Slot 0 of lastLandIds ends up holding
            // the id of the array's first record.
            for (int i = listings.length() - 1; i >= 0; i--) {
                JSONObject jsonObject = listings.getJSONObject(i);
                // The activity's property fields are overwritten for each record, so after a full
                // pass they hold the array's first record; a record that fails to parse stops the
                // loop with earlier markers already placed.
                this.activity.propertyId = jsonObject.getInt("id");
                this.activity.ownerId = jsonObject.getInt("iduser");
                this.activity.ownerName = jsonObject.getString("name");
                this.activity.ownerPhone = jsonObject.getString("password");
                this.activity.propertyTitle = jsonObject.getString("nama");
                // lastLatLng holds the current record's point and is the one passed to
                // addPropertyMarker.
                this.activity.lastLatLng = new LatLng(jsonObject.getDouble("lat"), jsonObject.getDouble("lng"));
                this.activity.propertySpace = jsonObject.getDouble("space");
                this.activity.propertyPrice = jsonObject.getDouble("price");
                // Truncates toward zero through long. 1234.9 becomes 1234.0, and -2.7 becomes
                // -2.0.
                this.activity.propertyPrice = (double) ((long) this.activity.propertyPrice);
                this.activity.propertyUnit = jsonObject.getString("echecked");
                this.activity.propertyPhoto = jsonObject.getString("photo");
                this.activity.propertyPhotoName = jsonObject.getString("photoName");
                this.activity.propertyCertificate = jsonObject.getString("checkBox");
                this.activity.propertyDate = jsonObject.getString("date");
                String dateend = jsonObject.getString("dateend");
                int counteye = jsonObject.getInt("counteye");
                // This read and the permission read below keep no value; they only make a record
                // that lacks the key throw and end parsing.
                jsonObject.getString("countryU");
                String details = jsonObject.getString("details");
                String dirName = jsonObject.getString("dirName");
                jsonObject.getInt("permission");
                this.activity.lastLandIds[0] = this.activity.propertyId;
                String photoName = this.activity.propertyPhotoName;
                // A publication marker is added for every record, whether or not it lies in the
                // view box below.
                this.activity.addPublicationMarker(dateend, this.activity.propertyId, 0, photoName, photoName, photoName, photoName, photoName, photoName, photoName, photoName, photoName, photoName, dirName, jsonObject.getDouble("lat"), jsonObject.getDouble("lng"));
                // Set to 1 for each record rather than counted up.
                this.activity.pendingLandCount = 1;
                // Read again from the record; they equal the values already in lastLatLng.
                double latStored = jsonObject.getDouble("lat");
                double lngStored = jsonObject.getDouble("lng");
                // The scale is recomputed per record from currentZoom, so a zoom change during
                // parsing affects later records.
                this.activity.zoomScale = this.activity.getZoomScale(this.activity.currentZoom);
                // Square box check around the current center. With center latitude 36.0 and scale
                // 0.5, only latitudes 35.5 to 36.5 pass, and longitude is checked the same way.
                if (latStored <= this.activity.currentLatitude + this.activity.zoomScale && latStored >= this.activity.currentLatitude - this.activity.zoomScale && lngStored <= this.activity.currentLongitude + this.activity.zoomScale && lngStored >= this.activity.currentLongitude - this.activity.zoomScale) {
                    // Receives the activity fields set above plus the counteye and details read
                    // from this record.
                    this.activity.addPropertyMarker(this.activity.propertyId, this.activity.lastLatLng, this.activity.ownerName, this.activity.ownerPhone, this.activity.propertyTitle, this.activity.propertyUnit, this.activity.propertySpace, this.activity.propertyPrice, this.activity.propertyPhoto, this.activity.propertyCertificate, this.activity.propertyDate, counteye, details);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
