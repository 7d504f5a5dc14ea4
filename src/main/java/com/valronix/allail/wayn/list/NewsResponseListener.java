/*
 * Handles the Volley string response of the listings request. It parses a JSON object whose users
 * field holds an array of listings and appends each listing's values to the parallel lists on
 * NewsListActivityMain. It then calls onUsersLoaded and dismisses the loading dialog. The lists
 * are appended, never cleared here, so the same index across all of them describes one listing.
 */
package com.valronix.allail.wayn.list;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
*
 *
 * THIS CLASS PARSES THE AD PLACES RECEIVED FROM THE SERVER INTO THE ACTIVITY LISTS
 *
*/

class NewsResponseListener implements Response.Listener<String> {
    final NewsListActivityMain activity;

    NewsResponseListener(NewsListActivityMain activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        // Only the length of the response is logged, not its body.
        Log.e("Response: ", "received " + response.length() + " characters");
        // A value of 1 means an earlier request failed. It is reset to 0 so the "restored" toast
        // shows once per recovery.
        if(activity.connectionLost==1){
            Toast.makeText(activity,activity.getResources().getString(R.string.internet_connection_restored),Toast.LENGTH_LONG).show();
            activity.connectionLost=0;
        }

        try {
            JSONObject jObj = new JSONObject(response);
            // The users value is read as text and then parsed as a JSON array, so it has to hold
            // array JSON.
            String users = jObj.getString("users");

            JSONArray jsonArray = new JSONArray(users);

            // The array is walked from last to first, so the lists come out reversed. With three
            // listings, indices 2, 1 and 0 are added in that order.
            for(int i= jsonArray.length() -1 ;i>=0;i--){

                // Every getInt, getString and getDouble throws JSONException when its key is
                // missing or of the wrong type, which jumps straight to the catch. Listings added
                // before that point stay in the lists.
                JSONObject listing = jsonArray.getJSONObject(i);


                int id = listing.getInt("id");
                int iduser = listing.getInt("iduser");
                String name = listing.getString("name");
                // The phone list is filled from the password field of the listing.
                String phone = listing.getString("password");
                String title = listing.getString("nama");


                LatLng latLng = new LatLng(listing.getDouble("lat"), listing.getDouble("lng"));
                Double area = listing.getDouble("space");
                Double price = listing.getDouble("price");
                String areaUnit = listing.getString("echecked");
                String photo = listing.getString("photo");
                String photoName = listing.getString("photoName");
                String certificate = listing.getString("checkBox");
                String date = listing.getString("date");
                String dateEnd = listing.getString("dateend");
                int viewCount = listing.getInt("counteye");
                String countryU = listing.getString("countryU");
                String details = listing.getString("details");
                String dirName = listing.getString("dirName");
                int permission = listing.getInt("permission");

                    // All fourteen lists get exactly one entry per listing and in the same order,
                    // which keeps them aligned by index.
                    activity.titleList.add(title);
                    activity.nameList.add(name);
                    activity.phoneList.add(phone);
                    activity.spaceList.add(area);
                    activity.priceList.add(price);
                    activity.latList.add(Double.parseDouble(listing.getString("lat")));
                    activity.lngList.add(Double.parseDouble(listing.getString("lng")));
                    activity.areaUnitList.add(areaUnit);
                    activity.photoList.add(photo);
                    activity.certificateList.add(certificate);
                    activity.idList.add(id);
                    activity.dateList.add(date);
                    activity.viewCountList.add(viewCount);
                    activity.detailsList.add(details);



                // The array is walked backwards, so index 0 is the last entry: show the list and close the dialog
                if(i==0) {
                 activity.onUsersLoaded();

                    activity.loadingDialog.dismiss();
                }    }
            // no ads yet: show the empty list and close the dialog all the same
            if (jsonArray.length() == 0) {
                activity.onUsersLoaded();
                activity.loadingDialog.dismiss();
            }

        } catch (JSONException e) {
            // When parsing fails, the dialog still closes, but onUsersLoaded is not called, so
            // entries added before the failure are not shown.
            e.printStackTrace();
            activity.loadingDialog.dismiss();


        }
    }
}
