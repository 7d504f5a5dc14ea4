/*
 * Handles a successful Volley reply for NewsListActivityBMain: the JSON object's "buildings" field
 * is parsed as an array of listings and each listing's fields are appended to parallel lists kept
 * on the activity. The array is walked from last to first, so the lists end up in reverse server
 * order, and populateList runs and the progress dialog closes once index 0 is reached or the array
 * is empty. It also resets the connectionLost flag set by NewsErrorListener, showing a
 * restored-connection toast when it was 1.
 */
package com.valronix.allail.wayn.buildings;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsResponseListener implements com.android.volley.Response.Listener<String> {
    final NewsListActivityBMain listActivity;

    NewsResponseListener(final NewsListActivityBMain listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        if(listActivity.connectionLost == 1) {
            Toast.makeText(listActivity, listActivity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            listActivity.connectionLost = 0;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString yields the text of the field, which is then parsed again as a JSONArray.
            String newsdata = jsonObject.getString("buildings");
            JSONArray jsonArray = new JSONArray(newsdata);
            listActivity.rowCount = 0;
            // Walking backwards reverses the order: server listings A, B, C are appended as C, B,
            // A.
            for (int i = jsonArray.length()-1; i >= 0; i--) {
                jsonObject = jsonArray.getJSONObject(i);
                // The activity's single-value fields act as scratch variables, overwritten on
                // every pass and then appended to the matching lists below.
                listActivity.id = jsonObject.getInt("id");
                // The value is discarded, but the key must still be present: a missing key throws
                // JSONException and stops the loop, here and for the other discarded reads.
                jsonObject.getInt("iduser");
                listActivity.ownerName = jsonObject.getString("name");
                listActivity.phone = jsonObject.getString("phone");
                listActivity.headline = jsonObject.getString("nama");
                new LatLng(jsonObject.getDouble("lat"), jsonObject.getDouble("lng"));
                listActivity.space = jsonObject.getDouble("space");
                listActivity.price = jsonObject.getDouble("price");
                listActivity.dealType = jsonObject.getString("echecked");
                listActivity.details = jsonObject.getString("details");
                listActivity.photo1 = jsonObject.getString("photo1");
                listActivity.photo2 = jsonObject.getString("photo2");
                listActivity.photo3 = jsonObject.getString("photo3");
                listActivity.photo4 = jsonObject.getString("photo4");
                listActivity.photo5 = jsonObject.getString("photo5");
                listActivity.photo6 = jsonObject.getString("photo6");
                listActivity.photo7 = jsonObject.getString("photo7");

                listActivity.photo8 = jsonObject.getString("photo8");
                listActivity.photo9 = jsonObject.getString("photo9");
                listActivity.photo10 = jsonObject.getString("photo10");
                listActivity.date = jsonObject.getString("date");
                jsonObject.getString("dateend");
                listActivity.apartments = jsonObject.getInt("apartments");
                listActivity.floors = jsonObject.getInt("floors");
                int counterEye = jsonObject.getInt("counteye");
                jsonObject.getString("countryU");
                jsonObject.getString("dirName");
                jsonObject.getInt("permission");

                // The lists are only appended to here, never cleared, and index i in one list
                // matches index i in every other.
                listActivity.headlines.add(listActivity.headline);
                listActivity.ownerNames.add(listActivity.ownerName);
                listActivity.phones.add(listActivity.phone);
                listActivity.spaces.add(listActivity.space);
                listActivity.prices.add(listActivity.price);

                // Coordinates are read as strings and parsed; a non-numeric value throws
                // NumberFormatException, which the JSONException handler does not catch.
                listActivity.latitudes.add(Double.parseDouble(jsonObject.getString("lat")));
                listActivity.longitudes.add(Double.parseDouble(jsonObject.getString("lng")));
                listActivity.dealTypes.add(listActivity.dealType);
                listActivity.photos1.add(listActivity.photo1);
                listActivity.photos2.add(listActivity.photo2);
                listActivity.photos3.add(listActivity.photo3);
                listActivity.photos4.add(listActivity.photo4);
                listActivity.photos5.add(listActivity.photo5);
                listActivity.photos6.add(listActivity.photo6);
                listActivity.photos7.add(listActivity.photo7);
                listActivity.photos8.add(listActivity.photo8);
                listActivity.photos9.add(listActivity.photo9);
                listActivity.photos10.add(listActivity.photo10);
                listActivity.apartmentsList.add(listActivity.apartments);
                listActivity.floorsList.add(listActivity.floors);
                listActivity.ids.add(listActivity.id);
                listActivity.dates.add(listActivity.date);

                listActivity.counterEyes.add(counterEye);

                listActivity.detailsList.add(listActivity.details);


                // Index 0 is the last element appended, so populateList sees every listing from
                // this reply.
                if (i == 0) {
                    listActivity.populateList();
                    listActivity.progressDialog.dismiss();
                }
            }
            // An empty array never enters the loop, so this branch is what still populates the
            // list and closes the dialog.
            if (jsonArray.length() == 0) {
                listActivity.populateList();
                listActivity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            // On a parse error the dialog closes but populateList is not called; listings appended
            // before the failing element stay in the lists.
            listActivity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
