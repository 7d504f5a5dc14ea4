/*
 * Turns a shop list from the server into map markers on MainActivity. Each entry's fields are
 * copied into shared MainActivity fields, a record marker is always added, and a featured marker
 * is added only when the point lies near the current map centre. The listener also clears the
 * lost-connection state that ShopMarkersErrorListener sets, so both must use
 * MainActivity.connectionState.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ShopMarkersResponseListener handles API response for shops
 */
class ShopMarkersResponseListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;

    ShopMarkersResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Parses the shops list from the raw response and adds markers for every entry.
     */
    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());

        // State 1 is set by the error listeners after a failed request. The first success
        // afterwards shows the restored toast once, then resets to 0.
        if (activity.connectionState == 1) {
            Toast.makeText(activity, activity.getResources()
                            .getString(R.string.internet_connection_restored),
                    Toast.LENGTH_LONG).show();
            activity.connectionState = 0;
        }

        try {
            // A body that is not a JSON object throws here, before any marker is added; by then
            // the restored-connection toast has already been shown.
            JSONObject myJson = new JSONObject(response);
            // The list arrives as JSON text inside this field and is parsed a second time. A
            // missing field or malformed text skips the whole list.
            String list = myJson.getString("shops");
            JSONArray shops = new JSONArray(list);
            // searchCount is reset on every response, even when the list turns out empty.
            activity.searchCount = 0;

            // Walks from the last element to the first. Each pass overwrites the shared activity
            // fields, so after the loop they hold element 0.
            for (int i = shops.length() - 1; i >= 0; i--) {
                JSONObject properties = shops.getJSONObject(i);
                // Example: if entry 3 of 6 lacks "phone", entries 5 and 4 get markers, while
                // entries 3, 2, 1 and 0 get none.
                activity.propertyId = properties.getInt("id");
                activity.ownerId = properties.getInt("iduser");
                activity.ownerName = properties.getString("name");
                activity.ownerPhone = properties.getString("phone");
                activity.propertyTitle = properties.getString("nama");
                // lastLatLng keeps this entry's position for addFeaturedMarker below.
                activity.lastLatLng = new LatLng(properties.getDouble("lat"),
                        properties.getDouble("lng"));
                activity.space = properties.getDouble("space");
                activity.price = properties.getDouble("price");
                // Shops carry this extra field and pass it on, but have no rooms or wc values.
                activity.propertyDealType = properties.getString("echecked");
                activity.details = properties.getString("details");
                activity.photoUrl1 = properties.getString("photo1");
                activity.photoUrl2 = properties.getString("photo2");
                activity.photoUrl3 = properties.getString("photo3");
                activity.photoUrl4 = properties.getString("photo4");
                activity.photoUrl5 = properties.getString("photo5");
                activity.photoUrl6 = properties.getString("photo6");
                activity.photoUrl7 = properties.getString("photo7");
                activity.photoUrl8 = properties.getString("photo8");
                activity.photoUrl9 = properties.getString("photo9");
                activity.photoUrl10 = properties.getString("photo10");
                activity.photoName1 = properties.getString("photoName1");
                activity.photoName2 = properties.getString("photoName2");
                activity.photoName3 = properties.getString("photoName3");
                activity.photoName4 = properties.getString("photoName4");
                activity.photoName5 = properties.getString("photoName5");
                activity.photoName6 = properties.getString("photoName6");
                activity.photoName7 = properties.getString("photoName7");
                activity.photoName8 = properties.getString("photoName8");
                activity.photoName9 = properties.getString("photoName9");
                activity.photoName10 = properties.getString("photoName10");
                activity.date = properties.getString("date");
                // endDate, counteye and dirName stay local: endDate and dirName go only to
                // addRecordMarker, counteye only to addFeaturedMarker.
                String endDate = properties.getString("dateend");
                int counteye = properties.getInt("counteye");
                // Read only for their check: a missing key throws and stops the rest of the list.
                properties.getString("countryU");
                String dirName = properties.getString("dirName");
                properties.getInt("permission");

                // Type 5 marks shops (apartments use 4). A record marker is added for every entry,
                // whether or not it is near the current view.
                activity.addRecordMarker(endDate, activity.propertyId, 5,
                        activity.photoName1, activity.photoName2, activity.photoName3,
                        activity.photoName4, activity.photoName5, activity.photoName6,
                        activity.photoName7, activity.photoName8, activity.photoName9,
                        activity.photoName10, dirName, properties.getDouble("lat"),
                        properties.getDouble("lng"));
                // Overwritten on every pass, so after a complete walk lastIds[0] holds entry 0's
                // id and pendingLandCount is 1 whenever the list was non-empty.
                activity.lastIds[0] = activity.propertyId;
                activity.pendingLandCount = 1;

                // The point is read again from the entry rather than from lastLatLng; both carry
                // the same lat and lng values.
                double pointlatitude = properties.getDouble("lat");
                double pointlongitude = properties.getDouble("lng");

                // zoomScale is recomputed from currentZoom for each entry and stored back on the
                // activity, so the square below uses the zoom level current at that moment.
                activity.zoomScale = activity.getZoomScale(activity.currentZoom);

                // A featured marker is added only inside a square of plus or minus zoomScale
                // around the current centre, bounds inclusive. For example, centre longitude 46.7
                // with zoomScale 0.5 accepts 46.2 to 47.2.
                if ((pointlatitude <= (activity.currentLatitude + activity.zoomScale))
                        && (pointlatitude >= (activity.currentLatitude - activity.zoomScale))
                        && (pointlongitude <= (activity.currentLongitude + activity.zoomScale))
                        && (pointlongitude >= (activity.currentLongitude - activity.zoomScale))) {
                    // The featured marker takes the shared fields just written for this entry,
                    // plus its view count.
                    activity.addFeaturedMarker(activity.propertyId, activity.lastLatLng,
                            activity.ownerName, activity.ownerPhone, activity.propertyTitle,
                            activity.propertyDealType, activity.space, activity.price,
                            activity.details, activity.photoUrl1, activity.photoUrl2,
                            activity.photoUrl3, activity.photoUrl4, activity.photoUrl5,
                            activity.photoUrl6, activity.photoUrl7, activity.photoUrl8,
                            activity.photoUrl9, activity.photoUrl10, activity.date,
                            counteye);
                }
            }
        } catch (JSONException e1) {
            // A parse error ends the loop early; markers already added for later-indexed entries
            // stay on the map.
            e1.printStackTrace();
        }
    }
}
