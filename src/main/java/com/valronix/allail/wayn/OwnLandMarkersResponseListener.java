/*
 * Parses the "users" array from a Volley reply and adds a user marker for each entry whose
 * "iduser" equals activity.userId, after clearing any outage flagged by the error listeners.
 * Unlike the other marker listeners, it records the id in lastLandIds rather than lastIds and logs
 * only the body's length.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OwnLandMarkersResponseListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;

    OwnLandMarkersResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response: ", "received " + response.length() + " characters");
        if (this.activity.connectionState == 1) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            this.activity.connectionState = 0;
        }
        try {
            JSONArray listings = new JSONArray(new JSONObject(response).getString("users"));
            this.activity.searchCount = 0;
            for (int i = listings.length() - 1; i >= 0; i--) {
                JSONObject user = listings.getJSONObject(i);
                this.activity.propertyId = user.getInt("id");
                this.activity.recordUserId = user.getInt("iduser");
                this.activity.ownerName = user.getString("name");
                // The phone number is read from the "password" key, the same key RegisterLandTask
                // uses to send a listing's phone.
                this.activity.ownerPhone = user.getString("password");
                this.activity.propertyTitle = user.getString("nama");
                this.activity.lastLatLng = new LatLng(user.getDouble("lat"), user.getDouble("lng"));
                this.activity.propertySpace = user.getDouble("space");
                this.activity.propertyPrice = user.getDouble("price");
                // echecked is kept as propertyUnit here, while the house and shop listeners store
                // the same key as propertyDealType.
                this.activity.propertyUnit = user.getString("echecked");
                // These entries carry one "photo" and one "photoName" instead of ten of each.
                this.activity.propertyPhoto = user.getString("photo");
                this.activity.propertyCertificate = user.getString("checkBox");
                this.activity.photoName = user.getString("photoName");
                this.activity.date = user.getString("date");
                int count_eye = user.getInt("counteye");
                user.getString("countryU");
                // details stays local and is passed as the last argument of addUserMarker.
                String details = user.getString("details");
                user.getString("dirName");
                user.getInt("permission");
                // After the loop this holds the first array entry's id, since entries are visited
                // from last to first.
                this.activity.lastLandIds[0] = this.activity.propertyId;
                if (this.activity.recordUserId == this.activity.userId) {
                    this.activity.addUserMarker(this.activity.propertyId, this.activity.lastLatLng, this.activity.ownerName, this.activity.ownerPhone, this.activity.propertyTitle, this.activity.propertyUnit, this.activity.propertySpace, this.activity.propertyPrice, this.activity.propertyPhoto, this.activity.propertyCertificate, this.activity.photoName, this.activity.date, count_eye, details);
                }
                this.activity.pendingLandCount = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
