/*
 * Handles a Volley reply holding a "shops" array. After clearing any flagged outage, it walks the
 * entries from last to first, copies each into MainActivity's shared fields and calls
 * addSaleMarker for those whose "iduser" equals activity.userId. Owner, details and date go into
 * ownerId, propertyDetails and propertyDate, fields the other marker listeners leave alone, so
 * those values reflect only the last shop reply.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OwnShopMarkersResponseListener implements com.android.volley.Response.Listener<String> {

    final MainActivity activity;

    OwnShopMarkersResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        Log.e("Response: ", response.toString());
        if (activity.connectionState == 1) {
            Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            activity.connectionState = 0;
        }
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray shops = new JSONArray(obj.getString("shops"));

            // Reached only after the body and its "shops" value parse, so a malformed reply leaves
            // searchCount unchanged.
            activity.searchCount = 0;

                for (int j = shops.length() - 1; j >= 0; j--) {

                    // A non-object element throws here and ends the loop for all remaining,
                    // lower-indexed entries.
                    JSONObject J2 = shops.getJSONObject(j);

                    activity.propertyId = J2.getInt("id");
                    activity.ownerId = J2.getInt("iduser");
                    activity.ownerName = J2.getString("name");
                    activity.ownerPhone = J2.getString("phone");
                    activity.propertyTitle = J2.getString("nama");
                    // Both coordinates must be numbers or numeric strings; either one missing
                    // throws.
                    activity.lastLatLng = new LatLng(J2.getDouble("lat"), J2.getDouble("lng"));
                    activity.space = J2.getDouble("space");
                    activity.price = J2.getDouble("price");

                    // echecked is stored as the deal type and passed to the marker, unlike in the
                    // furnished listener.
                    activity.propertyDealType = J2.getString("echecked");
                    activity.propertyDetails = J2.getString("details");
                    activity.photo1 = J2.getString("photo1");
                    activity.photo2 = J2.getString("photo2");
                    activity.photo3 = J2.getString("photo3");
                    activity.photo4 = J2.getString("photo4");
                    activity.photo5 = J2.getString("photo5");
                    activity.photo6 = J2.getString("photo6");
                    activity.photo7 = J2.getString("photo7");
                    activity.photo8 = J2.getString("photo8");
                    activity.photo9 = J2.getString("photo9");
                    activity.photo10 = J2.getString("photo10");
                    activity.photoName1 = J2.getString("photoName1");
                    activity.photoName2 = J2.getString("photoName2");
                    activity.photoName3 = J2.getString("photoName3");
                    activity.photoName4 = J2.getString("photoName4");
                    activity.photoName5 = J2.getString("photoName5");
                    activity.photoName6 = J2.getString("photoName6");
                    activity.photoName7 = J2.getString("photoName7");
                    activity.photoName8 = J2.getString("photoName8");
                    activity.photoName9 = J2.getString("photoName9");
                    activity.photoName10 = J2.getString("photoName10");
                    activity.propertyDate = J2.getString("date");
                    // counteye, countryU, dirName and permission are read into locals; only
                    // counterEye reaches the marker, and the other three serve as presence checks.
                    int counterEye = J2.getInt("counteye");
                    String countryU = J2.getString("countryU");
                    String dirName = J2.getString("dirName");

                    int permission = J2.getInt("permission");

                    // For ids [4, 8] the loop visits 8 then 4, so lastIds[0] ends at 4, the first
                    // entry's id.
                    activity.lastIds[0] = activity.propertyId;

                        // only the current user's own entries get a marker
                        if (activity.ownerId == activity.userId ) {
                            // This overload takes the deal type, details, ten photo URLs, ten
                            // photo names, date and view count, with no room counts.
                            activity.addSaleMarker(activity.propertyId, activity.lastLatLng, activity.ownerName, activity.ownerPhone,
                                    activity.propertyTitle, activity.propertyDealType, activity.space, activity.price,
                                    activity.propertyDetails, activity.photo1, activity.photo2, activity.photo3, activity.photo4,
                                    activity.photo5, activity.photo6, activity.photo7, activity.photo8, activity.photo9, activity.photo10,
                                    activity.photoName1, activity.photoName2, activity.photoName3, activity.photoName4, activity.photoName5,
                                    activity.photoName6, activity.photoName7, activity.photoName8, activity.photoName9, activity.photoName10, activity.propertyDate,counterEye);
                        }

                    // Reset on each pass, so an empty "shops" array leaves pendingLandCount as it
                    // was.
                    activity.pendingLandCount = 0;

                }

            }
             catch (JSONException e) {
            // Only the stack trace is printed; markers already added are not removed.
            e.printStackTrace();
        }
    }
}
