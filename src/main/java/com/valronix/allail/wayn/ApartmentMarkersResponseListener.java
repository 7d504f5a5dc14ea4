/*
 * Parses the markers response and, for every listing, writes its fields into shared activity
 * fields and then draws markers from them. A publication marker is added for every listing, and a
 * sale marker only when the listing lies within a square around the current view centre sized by
 * getZoomScale. connectionState is checked and reset first, so a success after a failure shows the
 * restored message. Because the activity fields hold only the listing being processed, each marker
 * call must come after that listing's assignments.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the listings response for the main map. It adds a publication marker for every item and
 * a sale marker only for items near the current view centre.
 */
class ApartmentMarkersResponseListener implements com.android.volley.Response.Listener<String>
{
    final MainActivity activity;


    /**
     * Keeps the activity whose fields and marker methods every response writes to.
     */
    ApartmentMarkersResponseListener(MainActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onResponse(String response)
    {

            // The whole response body is logged at error level on every call.
            Log.e("Response: ", response.toString());

        // ApartmentMarkersErrorListener sets connectionState to 1 after a failure. The first successful
        // response shows the restored message once and resets the state.
        if (activity.connectionState == 1) {
            Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            activity.connectionState = 0;
        }

        try {
            //Getting the Array from the JSON
            JSONObject jsonObject = new JSONObject(response);
            // A missing "apartments" key throws here and goes straight to the catch, so no markers
            // are added and searchCount is not reset.
            String list = jsonObject.getString("apartments");
            // The list is read as text and parsed again, so a nested array or a JSON-encoded
            // string both work.
            JSONArray array = new JSONArray(list);

            // searchCount is reset here and is not advanced anywhere in this listener.
            activity.searchCount = 0;

            //Traversing through all the items in the JSON
            for (int index = array.length() - 1; index >= 0; index--) {
                //creating a JSONObject (call it propertyArray) form each item in the array
                JSONObject propertyArray = array.getJSONObject(index);
                // Items are walked from last to first, and each item overwrites these activity
                // fields. A missing key throws and stops the loop, but markers already added stay
                // in place.
                activity.propertyId = propertyArray.getInt("id");
                // After the loop, each of these fields holds the first array item's values, since
                // index 0 is processed last.
                activity.ownerId = propertyArray.getInt("iduser");
                activity.ownerName = propertyArray.getString("name");
                activity.ownerPhone = propertyArray.getString("phone");
                activity.propertyTitle = propertyArray.getString("nama");
                // lastLatLng is the position handed to addSaleMarker; the same lat and lng are
                // read again as plain doubles for the publication marker and the range test.
                activity.lastLatLng = new LatLng(propertyArray.getDouble("lat"), propertyArray.getDouble("lng"));
                activity.propertySpace = propertyArray.getDouble("space");
                activity.propertyPrice = propertyArray.getDouble("price");
                activity.propertyDealType = propertyArray.getString("echecked");
                activity.propertyDetails = propertyArray.getString("details");
                activity.propertyPhoto1 = propertyArray.getString("photo1");
                activity.propertyPhoto2 = propertyArray.getString("photo2");
                activity.propertyPhoto3 = propertyArray.getString("photo3");
                activity.propertyPhoto4 = propertyArray.getString("photo4");
                activity.propertyPhoto5 = propertyArray.getString("photo5");
                activity.propertyPhoto6 = propertyArray.getString("photo6");
                activity.propertyPhoto7 = propertyArray.getString("photo7");
                activity.propertyPhoto8 = propertyArray.getString("photo8");
                activity.propertyPhoto9 = propertyArray.getString("photo9");
                activity.propertyPhoto10 = propertyArray.getString("photo10");
                activity.propertyPhotoName1 = propertyArray.getString("photoName1");
                activity.propertyPhotoName2 = propertyArray.getString("photoName2");
                activity.propertyPhotoName3 = propertyArray.getString("photoName3");
                activity.propertyPhotoName4 = propertyArray.getString("photoName4");
                activity.propertyPhotoName5 = propertyArray.getString("photoName5");
                activity.propertyPhotoName6 = propertyArray.getString("photoName6");
                activity.propertyPhotoName7 = propertyArray.getString("photoName7");
                activity.propertyPhotoName8 = propertyArray.getString("photoName8");
                activity.propertyPhotoName9 = propertyArray.getString("photoName9");
                activity.propertyPhotoName10 = propertyArray.getString("photoName10");
                activity.propertyDate = propertyArray.getString("date");
                // dateEnd and dirName go only to the publication marker, and viewCount only to the
                // sale marker.
                String dateEnd = propertyArray.getString("dateend");
                activity.firstCount = propertyArray.getInt("rooms");
                activity.lastCount = propertyArray.getInt("wc");
                int viewCount = propertyArray.getInt("counteye");
                // These values are unused, but the reads make "countryU" and "permission" required
                // keys.
                propertyArray.getString("countryU");
                // dirName is passed unchanged, together with the ten photo names, to the
                // publication marker.
                String dirName = propertyArray.getString("dirName");
                propertyArray.getInt("permission");

                //Adding the Marker
                activity.addPublicationMarker(dateEnd, activity.propertyId, 3, activity.propertyPhotoName1, activity.propertyPhotoName2, activity.propertyPhotoName3, activity.propertyPhotoName4, activity.propertyPhotoName5, activity.propertyPhotoName6, activity.propertyPhotoName7, activity.propertyPhotoName8, activity.propertyPhotoName9, activity.propertyPhotoName10, dirName, propertyArray.getDouble("lat"), propertyArray.getDouble("lng"));
                // This is overwritten on every item, so after the loop it holds the id of the
                // first array item. pendingLandCount is likewise set to 1 for each item.
                activity.lastIds[0] = activity.propertyId;
                activity.pendingLandCount = 1;
                // These repeat the reads used for lastLatLng; a non-numeric value throws
                // JSONException and ends the loop.
                double latitude = propertyArray.getDouble("lat");
                double longitude = propertyArray.getDouble("lng");

                //Adding the sale marker only when it lies within the visible area
                activity.zoomScale = activity.getZoomScale(activity.currentZoom);
                // Inclusive square of ±zoomScale around the current centre. For example, centre
                // 30.0, 10.0 with zoomScale 0.5 accepts latitudes 29.5 to 30.5 and longitudes 9.5
                // to 10.5.
                if (latitude <= activity.currentLatitude + activity.zoomScale && latitude >= activity.currentLatitude - activity.zoomScale && longitude <= activity.currentLongitude + activity.zoomScale && longitude >= activity.currentLongitude - activity.zoomScale) {
                    // For example, with zoomScale 0.5 and centre 30.0, 10.0, a listing at 30.4,
                    // 10.6 gets only a publication marker, because 10.6 is above 10.5.
                    activity.addSaleMarker(activity.propertyId, activity.lastLatLng, activity.ownerName, activity.ownerPhone, activity.propertyTitle, activity.propertyDealType, activity.propertySpace, activity.propertyPrice, activity.propertyDetails, activity.propertyPhoto1, activity.propertyPhoto2, activity.propertyPhoto3, activity.propertyPhoto4, activity.propertyPhoto5, activity.propertyPhoto6, activity.propertyPhoto7, activity.propertyPhoto8, activity.propertyPhoto9, activity.propertyPhoto10, activity.propertyDate, activity.firstCount, activity.lastCount, viewCount);
                }
            }

        } catch (JSONException e) {
            // A parse error is only printed: no toast is shown, and connectionState has already
            // been reset above.
            e.printStackTrace();
        }
    }
}
