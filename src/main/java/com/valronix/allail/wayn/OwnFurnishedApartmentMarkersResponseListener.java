/*
 * Handles the Volley reply that lists furnished apartments. It first clears an outage flagged by
 * the error listeners, then parses the "apartmentsf" array and copies each entry into
 * MainActivity's shared fields. When the entry's "iduser" equals activity.userId, it passes those
 * fields to addSaleMarker. Nothing is returned, since all results are side effects on the
 * activity, and a JSONException ends parsing without undoing markers already added.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "apartmentsf" list and adds a sale marker for each entry owned by the current user.
 */
class OwnFurnishedApartmentMarkersResponseListener implements com.android.volley.Response.Listener<String> {
    /**
     * The activity whose fields this listener overwrites and whose addSaleMarker it calls; set
     * once in the constructor.
     */
    final MainActivity activity;
    OwnFurnishedApartmentMarkersResponseListener(MainActivity activity){
        this.activity= activity;
    }
    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());

        // Shares connectionState with OwnApartmentMarkersErrorListener; the restored toast shows once per
        // outage.
        if (activity.connectionState == 1){
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.internet_connection_restored),
                    Toast.LENGTH_LONG).show();
            activity.connectionState = 0;
        }
        try {
            // A body that is not a JSON object, or lacks "apartmentsf", throws here, so
            // searchCount and pendingLandCount keep their earlier values.
            JSONObject reader = new JSONObject(response);
            // getString turns a JSON array into its text, so either form of the value parses.
            String data = reader.getString("apartmentsf");
            // Throws if "apartmentsf" holds anything but array text, such as a number or an
            // object.
            JSONArray apartments = new JSONArray(data);
            // Reset even for an empty array; pendingLandCount is only zeroed inside the loop.
            activity.searchCount=0;
            // Walks from last to first, so the shared activity fields end up holding entry 0's
            // values.
            for (int i = apartments.length() - 1; i >= 0; i--) {
                // A missing key or wrong type throws and ends the loop; markers already added
                // stay.
                JSONObject object = apartments.getJSONObject(i);
                // getInt and getDouble also accept numeric strings, so 12 and "12" both parse; a
                // non-numeric value throws.
                activity.propertyId = object.getInt("id");
                activity.ownerUserId = object.getInt("iduser");
                activity.ownerName = object.getString("name");
                activity.ownerPhone = object.getString("phone");
                activity.propertyTitle = object.getString("nama");
                double lat = object.getDouble("lat");
                double lng = object.getDouble("lng");
                // Each entry gets a new LatLng instead of changing the previous one.
                activity.lastLatLng = new LatLng(lat, lng);
                activity.space = object.getDouble("space");
                activity.price = object.getDouble("price");
                // "echecked" is not read here, so propertyDealType keeps whatever it held before.
                activity.details= object.getString("details");
                activity.photo1= object.getString("photo1");
                activity.photo2= object.getString("photo2");
                activity.photo3= object.getString("photo3");
                activity.photo4= object.getString("photo4");
                activity.photo5= object.getString("photo5");
                activity.photo6= object.getString("photo6");
                activity.photo7= object.getString("photo7");
                activity.photo8= object.getString("photo8");
                activity.photo9= object.getString("photo9");
                activity.photo10= object.getString("photo10");

                activity.photoName1 = object.getString("photoName1");
                activity.photoName2 = object.getString("photoName2");
                activity.photoName3 = object.getString("photoName3");
                activity.photoName4 = object.getString("photoName4");
                activity.photoName5 = object.getString("photoName5");
                activity.photoName6 = object.getString("photoName6");
                activity.photoName7 = object.getString("photoName7");
                activity.photoName8 = object.getString("photoName8");
                activity.photoName9 = object.getString("photoName9");
                activity.photoName10 = object.getString("photoName10");
                activity.date = object.getString("date");
                // rooms and wc go into firstCount and lastCount; no floors value is read here, so
                // secondCount is left as it was.
                activity.firstCount = object.getInt("rooms");
                activity.lastCount = object.getInt("wc");
                // The view count is kept local and only passed on to the marker.
                int counteye = object.getInt("counteye");
                // read only to make sure these fields are present
                object.getString("countryU");
                object.getString("dirName");
                object.getInt("permission");
                // Overwritten on each pass, so after the loop lastIds[0] holds the first array
                // entry's id: for ids [7, 3, 9] the loop visits 9, 3, 7 and leaves 7.
                activity.lastIds[0] = activity.propertyId;

                // Entries of other users are parsed and checked, but get no marker.
                if (activity.ownerUserId == activity.userId) {
                    // This addSaleMarker overload takes the photo URLs, photo names, date, rooms,
                    // wc and view count; the shop listener calls a different one with the deal
                    // type and no counts.
                    activity. addSaleMarker(activity.propertyId, activity.lastLatLng, activity.ownerName
                            , activity.ownerPhone, activity.propertyTitle
                            , activity.space, activity.price, activity.details
                            , activity.photo1, activity.photo2, activity.photo3, activity.photo4, activity.photo5
                            , activity.photo6, activity.photo7, activity.photo8, activity.photo9, activity.photo10
                            , activity.photoName1, activity.photoName2, activity.photoName3, activity.photoName4, activity.photoName5
                            , activity.photoName6, activity.photoName7, activity.photoName8, activity.photoName9, activity.photoName10
                            , activity.date, activity.firstCount, activity.lastCount, counteye);

                }
                activity.pendingLandCount = 0;
            }
        }catch (JSONException e) {
            // Parsing failures are only printed to the stack trace; no toast or retry follows.
            e.printStackTrace();
        }
    }
}
