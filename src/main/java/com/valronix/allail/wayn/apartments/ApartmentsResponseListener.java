/*
 * Parses the listing response for NewsListActivityAMain and fills the activity's parallel lists,
 * one entry per apartment, before calling showList and closing the progress dialog. Scalar fields
 * on the activity hold the current entry while it is copied into the lists, so afterwards they
 * hold the first array element's values. loadedCount is shared with ApartmentsErrorListener: 1
 * marks an earlier failure, and the first success after it shows a restored toast and resets it to
 * 0.
 */
package com.valronix.allail.wayn.apartments;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApartmentsResponseListener implements com.android.volley.Response.Listener<String> {

    final NewsListActivityAMain activity;

    ApartmentsResponseListener(NewsListActivityAMain mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response: " , response.toString());
        if (activity.loadedCount == 1) {
            Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            activity.loadedCount = 0;
        }

        try {
            JSONObject results;

            results = new JSONObject(response);
            // The apartments value is read as a string and parsed again; this works because
            // getString returns a JSON array's text.
            String apartments = results.getString("apartments");

            JSONArray arr = new JSONArray(apartments);

            // The loop runs from the last element down, so the lists hold entries in reverse: an
            // array [a, b, c] yields index 0 = c, 1 = b, 2 = a. Every list gets exactly one add
            // per pass, so index k refers to the same apartment in all of them.
            for (int i = arr.length() - 1; i >= 0; i--) {


                // A missing or non-convertible key, including dateend, countryU, dirName and
                // permission, makes its getter throw JSONException. The catch then closes the
                // dialog, leaving earlier entries in the lists and showList uncalled.
                JSONObject apa = arr.getJSONObject(i);

                activity.id = apa.getInt("id");
                activity.userId = apa.getInt("iduser");
                activity.ownerName = apa.getString("name");
                activity.phone = apa.getString("phone");
                activity.headline = apa.getString("nama");
                LatLng latLng = new LatLng(apa.getDouble("lat"), apa.getDouble("lng"));
                activity.space = apa.getDouble("space");
                activity.price = apa.getDouble("price");
                activity.check = apa.getString("echecked");
                activity.details = apa.getString("details");
                activity.picture1 = apa.getString("photo1");
                activity.picture2 = apa.getString("photo2");
                activity.picture3 = apa.getString("photo3");
                activity.picture4 = apa.getString("photo4");
                activity.picture5 = apa.getString("photo5");
                activity.picture6 = apa.getString("photo6");
                activity.picture7 = apa.getString("photo7");
                activity.picture8 = apa.getString("photo8");
                activity.picture9 = apa.getString("photo9");
                activity.picture10 = apa.getString("photo10");
                activity.date = apa.getString("date");
                String dateEnd = apa.getString("dateend");
                activity.rooms = apa.getInt("rooms");
                activity.wc = apa.getInt("wc");
                int counteye = apa.getInt("counteye");
                String countryU = apa.getString("countryU");
                String dirName = apa.getString("dirName");
                int permission = apa.getInt("permission");


                activity.titles.add(activity.headline);
                activity.ownerNames.add(activity.ownerName);
                activity.phones.add(activity.phone);
                activity.spaces.add(activity.space);
                activity.prices.add(activity.price);
                activity.latitudes.add(Double.parseDouble(apa.getString("lat")));
                activity.longitudes.add(Double.parseDouble(apa.getString("lng")));
                activity.checks.add(activity.check);
                activity.picture1s.add(activity.picture1);
                activity.picture2s.add(activity.picture2);
                activity.picture3s.add(activity.picture3);
                activity.picture4s.add(activity.picture4);
                activity.picture5s.add(activity.picture5);
                activity.picture6s.add(activity.picture6);
                activity.picture7s.add(activity.picture7);
                activity.picture8s.add(activity.picture8);
                activity.picture9s.add(activity.picture9);
                activity.picture10s.add(activity.picture10);
                activity.roomCounts.add(activity.rooms);
                activity.wcCounts.add(activity.wc);
                activity.ids.add(activity.id);
                activity.dates.add(activity.date);
                activity.eyeCounts.add(counteye);
                activity.detailList.add(activity.details);

                // i == 0 is the final pass, so the list is shown only after every entry has been
                // appended; with three elements this happens on the third pass.
                if (i == 0) {

                    activity.showList();

                    activity.progressDialog.dismiss();



                }
            }
            // An empty array never reaches i == 0: show the (empty) list and close the dialog here.
            if (arr.length() == 0) {
                activity.showList();
                activity.progressDialog.dismiss();
            }

        } catch (JSONException e) {
            // Closing the dialog here means a malformed response does not leave the progress
            // dialog showing.
            activity.progressDialog.dismiss();

            e.printStackTrace();

        }

    }
}
