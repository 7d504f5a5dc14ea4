/*
 * Volley reply handler that parses the "usersh" array, copies each entry into MainActivity's
 * shared property fields and adds a featured marker for entries whose "iduser" equals
 * activity.userId. A successful reply first ends any outage flagged by the error listeners with a
 * restored-connection toast. Entries are visited from last to first, so after the loop the shared
 * fields, and lastIds[0], describe the array's first entry.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OwnHouseMarkersResponseListener implements com.android.volley.Response.Listener<String> {
    /**
     * Activity whose fields are overwritten on every entry and whose addFeaturedMarker is called.
     */
    final MainActivity activity;

    OwnHouseMarkersResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        // connectionState 1 is set only by the error listeners; clearing it here lets the next
        // failure warn again.
        if (this.activity.connectionState == 1) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            this.activity.connectionState = 0;
        }
        try {
            // Throws before searchCount is reset if the body is not a JSON object, has no "usersh"
            // key, or that value is not array text.
            JSONArray listings = new JSONArray(new JSONObject(response).getString("usersh"));
            this.activity.searchCount = 0;
            // An empty array skips the loop, so pendingLandCount is left unchanged while
            // searchCount is already 0.
            for (int i = listings.length() - 1; i >= 0; i--) {
                JSONObject user = listings.getJSONObject(i);
                this.activity.propertyId = user.getInt("id");
                this.activity.recordUserId = user.getInt("iduser");
                this.activity.ownerName = user.getString("name");
                this.activity.ownerPhone = user.getString("phone");
                this.activity.propertyTitle = user.getString("nama");
                // lat and lng must both be present and numeric; getDouble also accepts numeric
                // strings like "31.5".
                this.activity.lastLatLng = new LatLng(user.getDouble("lat"), user.getDouble("lng"));
                this.activity.propertySpace = user.getDouble("space");
                this.activity.propertyPrice = user.getDouble("price");
                // echecked and, further down, checkBox are stored as received, without
                // translation.
                this.activity.propertyDealType = user.getString("echecked");
                this.activity.details = user.getString("details");
                this.activity.photoUrl1 = user.getString("photo1");
                this.activity.photoUrl2 = user.getString("photo2");
                this.activity.photoUrl3 = user.getString("photo3");
                this.activity.photoUrl4 = user.getString("photo4");
                this.activity.photoUrl5 = user.getString("photo5");
                this.activity.photoUrl6 = user.getString("photo6");
                this.activity.photoUrl7 = user.getString("photo7");
                this.activity.photoUrl8 = user.getString("photo8");
                this.activity.photoUrl9 = user.getString("photo9");
                this.activity.photoUrl10 = user.getString("photo10");
                this.activity.photoName1 = user.getString("photoName1");
                this.activity.photoName2 = user.getString("photoName2");
                this.activity.photoName3 = user.getString("photoName3");
                this.activity.photoName4 = user.getString("photoName4");
                this.activity.photoName5 = user.getString("photoName5");
                this.activity.photoName6 = user.getString("photoName6");
                this.activity.photoName7 = user.getString("photoName7");
                this.activity.photoName8 = user.getString("photoName8");
                this.activity.photoName9 = user.getString("photoName9");
                this.activity.photoName10 = user.getString("photoName10");
                this.activity.propertyCertificate = user.getString("checkBox");
                this.activity.date = user.getString("date");
                // rooms, floors and wc fill firstCount, secondCount and lastCount in that order,
                // and are passed to the marker in the same order.
                this.activity.firstCount = user.getInt("rooms");
                this.activity.secondCount = user.getInt("floors");
                this.activity.lastCount = user.getInt("wc");
                int count_eye = user.getInt("counteye");
                // These three values are discarded; a missing key still throws and ends the whole
                // loop, so they act as a format check.
                user.getString("countryU");
                user.getString("dirName");
                user.getInt("permission");
                this.activity.lastIds[0] = this.activity.propertyId;
                // Entries of other users still overwrite the shared fields and lastIds[0] but add
                // no marker.
                if (this.activity.recordUserId == this.activity.userId) {
                    this.activity.addFeaturedMarker(this.activity.propertyId, this.activity.lastLatLng, this.activity.ownerName, this.activity.ownerPhone, this.activity.propertyTitle, this.activity.propertyDealType, this.activity.propertySpace, this.activity.propertyPrice,
                            this.activity.details, this.activity.photoUrl1, this.activity.photoUrl2, this.activity.photoUrl3, this.activity.photoUrl4, this.activity.photoUrl5, this.activity.photoUrl6, this.activity.photoUrl7,
                            this.activity.photoUrl8, this.activity.photoUrl9, this.activity.photoUrl10, this.activity.photoName1, this.activity.photoName2, this.activity.photoName3, this.activity.photoName4, this.activity.photoName5,
                            this.activity.photoName6, this.activity.photoName7, this.activity.photoName8, this.activity.photoName9, this.activity.photoName10, this.activity.propertyCertificate, this.activity.date, this.activity.firstCount,
                            this.activity.secondCount, this.activity.lastCount, count_eye);
                }
                this.activity.pendingLandCount = 0;
            }
        } catch (JSONException e) {
            // A JSONException partway through leaves earlier markers in place and the shared
            // fields holding whatever the failing entry had set so far.
            e.printStackTrace();
        }
    }
}
