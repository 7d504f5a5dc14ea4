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
            String apartments = results.getString("apartments");

            JSONArray arr = new JSONArray(apartments);

            for (int i = arr.length() - 1; i >= 0; i--) {


                JSONObject apa = arr.getJSONObject(i);

                activity.count = apa.getInt("id");
                activity.rooms = apa.getInt("iduser");
                activity.headline = apa.getString("name");
                activity.title = apa.getString("phone");
                activity.pubDate = apa.getString("nama");
                LatLng latLng = new LatLng(apa.getDouble("lat"), apa.getDouble("lng"));
                activity.lat = apa.getDouble("space");
                activity.lng = apa.getDouble("price");
                activity.details = apa.getString("echecked");
                activity.phone = apa.getString("details");
                activity.picture2 = apa.getString("photo1");
                activity.picture3 = apa.getString("photo2");
                activity.picture4 = apa.getString("photo3");
                activity.picture5 = apa.getString("photo4");
                activity.picture6 = apa.getString("photo5");
                activity.picture7 = apa.getString("photo6");
                activity.picture8 = apa.getString("photo7");
                activity.picture9 = apa.getString("photo8");
                activity.picture10 = apa.getString("photo9");
                activity.type = apa.getString("photo10");
                activity.picture1 = apa.getString("date");
                String dateEnd = apa.getString("dateend");
                activity.bathrooms = apa.getInt("rooms");
                activity.eyeCount = apa.getInt("wc");
                int counteye = apa.getInt("counteye");
                String countryU = apa.getString("countryU");
                String dirName = apa.getString("dirName");
                int promote = apa.getInt("permission");


                activity.titles.add(activity.pubDate);
                activity.subtitles.add(activity.headline);
                activity.addresses.add(activity.title);
                activity.latitudes.add(activity.lat);
                activity.longitudes.add(activity.lng);
                activity.spaces.add(Double.parseDouble(apa.getString("lat")));
                activity.distances.add(Double.parseDouble(apa.getString("lng")));
                activity.dates.add(activity.details);
                activity.types.add(activity.picture2);
                activity.pictures1.add(activity.picture3);
                activity.pictures2.add(activity.picture4);
                activity.pictures3.add(activity.picture5);
                activity.pictures4.add(activity.picture6);
                activity.pictures5.add(activity.picture7);
                activity.pictures6.add(activity.picture8);
                activity.pictures7.add(activity.picture9);
                activity.pictures8.add(activity.picture10);
                activity.pictures9.add(activity.type);
                activity.bathroomCounts.add(activity.bathrooms);
                activity.eyeCounts.add(activity.eyeCount);
                activity.ids.add(activity.count);
                activity.descriptions.add(activity.picture1);
                activity.roomCounts.add(counteye);
                activity.phones.add(activity.phone);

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
            activity.progressDialog.dismiss();

            e.printStackTrace();

        }

    }
}
