/*
 * Turns the "usersh" reply into map markers on MainActivity. Every listing gets a publication
 * marker, and the listings inside a box around the activity's current centre also get a sale
 * marker. Each element is first copied into the activity's property fields, and the marker calls
 * receive arguments built from those fields. The method also closes the connection-lost cycle that
 * HouseMarkersErrorListener opens, showing one restored toast and resetting connectionState. A
 * JSON error stops the loop at that element, so the elements after it in walk order get no
 * markers.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * For each listing in "usersh", adds a publication marker. It adds a sale marker only when the
 * listing lies within zoomScale of the activity's centre.
 */
class HouseMarkersResponseListener implements com.android.volley.Response.Listener<String> {
    /**
     * Every value read from the reply is written into this activity's fields before the marker
     * calls. The listener itself keeps nothing between responses.
     */
    final MainActivity activity;

    HouseMarkersResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A connectionState of 1 is set by HouseMarkersErrorListener after a failure. The first successful
     * response shows one "restored" toast and sets it back to 0.
     */
    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        if (activity.connectionState == 1) {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.internet_connection_restored),
                    Toast.LENGTH_LONG).show();
            activity.connectionState = 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The array arrives as text under "usersh" and is parsed a second time. A missing key
            // or non-array text throws before any marker is added.
            String list = jsonObject.getString("usersh");
            JSONArray jsonArray = new JSONArray(list);
            JSONObject jsonObj;

            // searchCount is set to 0 here and not changed again in this method.
            activity.searchCount = 0;
            // Walks the array from last to first, so markers are added in reverse array order.
            for (int i = jsonArray.length() - 1; i >= 0; i--) {

                jsonObj = jsonArray.getJSONObject(i);

                // The property fields are scratch space reused by every element. If a key read
                // here throws, they are left holding a mix of this element and the one before.
                activity.propertyId = jsonObj.getInt("id");
                activity.ownerId = jsonObj.getInt("iduser");
                activity.ownerName = jsonObj.getString("name");
                activity.ownerPhone = jsonObj.getString("phone");
                activity.propertyTitle = jsonObj.getString("nama");
                activity.lastLatLng = new LatLng(jsonObj.getDouble("lat"), jsonObj.getDouble("lng"));
                activity.propertySpace = jsonObj.getDouble("space");
                activity.propertyPrice = jsonObj.getDouble("price");
                activity.propertyDealType = jsonObj.getString("echecked");
                activity.propertyDetails = jsonObj.getString("details");
                activity.propertyPhoto1 = jsonObj.getString("photo1");
                activity.propertyPhoto2 = jsonObj.getString("photo2");
                activity.propertyPhoto3 = jsonObj.getString("photo3");
                activity.propertyPhoto4 = jsonObj.getString("photo4");
                activity.propertyPhoto5 = jsonObj.getString("photo5");
                activity.propertyPhoto6 = jsonObj.getString("photo6");
                activity.propertyPhoto7 = jsonObj.getString("photo7");
                activity.propertyPhoto8 = jsonObj.getString("photo8");
                activity.propertyPhoto9 = jsonObj.getString("photo9");
                activity.propertyPhoto10 = jsonObj.getString("photo10");
                activity.propertyPhotoName1 = jsonObj.getString("photoName1");
                activity.propertyPhotoName2 = jsonObj.getString("photoName2");
                activity.propertyPhotoName3 = jsonObj.getString("photoName3");
                activity.propertyPhotoName4 = jsonObj.getString("photoName4");
                activity.propertyPhotoName5 = jsonObj.getString("photoName5");
                activity.propertyPhotoName6 = jsonObj.getString("photoName6");
                activity.propertyPhotoName7 = jsonObj.getString("photoName7");
                activity.propertyPhotoName8 = jsonObj.getString("photoName8");
                activity.propertyPhotoName9 = jsonObj.getString("photoName9");
                activity.propertyPhotoName10 = jsonObj.getString("photoName10");
                activity.propertyCertificate = jsonObj.getString("checkBox");
                activity.propertyDate = jsonObj.getString("date");
                // dateend, dirName and the photoName fields are passed only to
                // addPublicationMarker.
                String dateEnd = jsonObj.getString("dateend");
                // rooms, floors and wc go to firstCount, secondCount and lastCount, and
                // addSaleMarker receives them in that order.
                activity.firstCount = jsonObj.getInt("rooms");
                activity.secondCount = jsonObj.getInt("floors");
                activity.lastCount = jsonObj.getInt("wc");
                int counteye = jsonObj.getInt("counteye");
                jsonObj.getString("countryU");
                String dirName = jsonObj.getString("dirName");
                // The result is unused, but a missing or non-integer "permission" still throws and
                // ends the loop for the remaining listings.
                jsonObj.getInt("permission");

                // This is overwritten on every pass. After the loop it holds the id of element 0,
                // which is processed last.
                activity.lastIds[0] = activity.propertyId;
                // Runs for every listing, whatever its position. Only addSaleMarker below depends
                // on the box test.
                activity.addPublicationMarker(dateEnd, activity.propertyId, 1,
                        activity.propertyPhotoName1,
                        activity.propertyPhotoName2,
                        activity.propertyPhotoName3,
                        activity.propertyPhotoName4,
                        activity.propertyPhotoName5,
                        activity.propertyPhotoName6,
                        activity.propertyPhotoName7,
                        activity.propertyPhotoName8,
                        activity.propertyPhotoName9,
                        activity.propertyPhotoName10,
                        dirName,
                        jsonObj.getDouble("lat"),
                        jsonObj.getDouble("lng"));
                // Set on every listing, so with an empty array it keeps its previous value.
                activity.pendingLandCount = 1;

                // Reads the same keys as lastLatLng, so the box test uses the same position as the
                // sale marker.
                double lat = jsonObj.getDouble("lat");
                double lng = jsonObj.getDouble("lng");
                // zoomScale is the half-width of the box below. It is recomputed from currentZoom
                // for each element.
                activity.zoomScale = activity.getZoomScale(activity.currentZoom);

                // The box is inclusive on every side. For example, with latitude 30.0 and
                // zoomScale 0.5, any lat from 29.5 to 30.5 passes, and lng is tested the same way.
                if (lat <= (activity.currentLatitude + activity.zoomScale)
                        && lat >= (activity.currentLatitude - activity.zoomScale)
                        && lng <= (activity.currentLongitude + activity.zoomScale)
                        && lng >= (activity.currentLongitude - activity.zoomScale)) {

                    // The arguments are this element's property fields plus counteye. Their order
                    // must match addSaleMarker's parameters: most are Strings or doubles, so a
                    // swap would still compile.
                    activity.addSaleMarker(activity.propertyId, activity.lastLatLng, activity.ownerName, activity.ownerPhone, activity.propertyTitle, activity.propertyDealType, activity.propertySpace, activity.propertyPrice, activity.propertyDetails, activity.propertyPhoto1, activity.propertyPhoto2, activity.propertyPhoto3, activity.propertyPhoto4, activity.propertyPhoto5, activity.propertyPhoto6, activity.propertyPhoto7, activity.propertyPhoto8, activity.propertyPhoto9, activity.propertyPhoto10, activity.propertyCertificate, activity.propertyDate, activity.firstCount, activity.secondCount, activity.lastCount, counteye);
                }
            }
        } catch (JSONException e) {
            // Prints only a stack trace. Markers added for elements handled before the failing one
            // are not removed here.
            e.printStackTrace();
        }
    }
}
