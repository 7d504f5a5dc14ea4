package com.valronix.allail.wayn.shops;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopsResponseListener implements com.android.volley.Response.Listener<String> {
    final NewsListActivityShMain activity;

    ShopsResponseListener(NewsListActivityShMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        if (activity.pendingCount == 1) {
            Toast toast = Toast.makeText(activity,
                    activity.getResources().getString(R.string.internet_connection_restored),
                    Toast.LENGTH_LONG);
            toast.show();
            activity.pendingCount = 0;
        }
        try {
            JSONObject jObj = new JSONObject(response);
            String jShp = jObj.getString("shops");
            JSONArray jShops = new JSONArray(jShp);
            activity.itemCount = 0;
            for (int i = jShops.length() - 1; i >= 0; i--) {
                JSONObject resultp = jShops.getJSONObject(i);


                activity.selectedIndex = resultp.getInt("id");
                activity.pageSize = resultp.getInt("iduser");
                activity.headlines = resultp.getString("name");
                activity.statusText = resultp.getString("phone");
                activity.pubDates = resultp.getString("nama");

                LatLng pon = new LatLng(resultp.getDouble("lat"), resultp.getDouble("lng"));
                activity.latitude = resultp.getDouble("space");
                activity.longitude = resultp.getDouble("price");
                activity.details = resultp.getString("echecked");
                activity.phones = resultp.getString("details");
                activity.ids = resultp.getString("photo1");
                activity.types = resultp.getString("photo2");
                activity.pictures1 = resultp.getString("photo3");
                activity.pictures2 = resultp.getString("photo4");
                activity.pictures3 = resultp.getString("photo5");
                activity.pictures4 = resultp.getString("photo6");
                activity.pictures5 = resultp.getString("photo7");
                activity.pictures6 = resultp.getString("photo8");
                activity.pictures7 = resultp.getString("photo9");
                activity.pictures8 = resultp.getString("photo10");
                activity.pictures9 = resultp.getString("photoName1");
                activity.pictures10 = resultp.getString("photoName2");
                activity.extra1 = resultp.getString("photoName3");
                activity.extra2 = resultp.getString("photoName4");
                activity.extra3 = resultp.getString("photoName5");
                activity.extra4 = resultp.getString("photoName6");
                activity.extra5 = resultp.getString("photoName7");
                activity.extra6 = resultp.getString("photoName8");
                activity.extra7 = resultp.getString("photoName9");
                activity.extra8 = resultp.getString("photoName10");
                activity.dates = resultp.getString("date");
                String datev = resultp.getString("dateend");
                int coun = resultp.getInt("counteye");
                String countryU = resultp.getString("countryU");
                String dirName = resultp.getString("dirName");
                int permi= resultp.getInt("permission");

                activity.titles.add(activity.pubDates);
                activity.addresses.add(activity.headlines);
                activity.contacts.add(activity.statusText);
                activity.latitudes.add(activity.latitude);
                activity.distances.add(activity.longitude);


                activity.areas.add(Double.parseDouble(resultp.getString("lat")));
                activity.longitudes.add(Double.parseDouble(resultp.getString("lng")));
                activity.descriptions.add(activity.details);
                activity.pictureUrls2.add(activity.ids);
                activity.pictureUrls3.add(activity.types);



                activity.pictureUrls4.add(activity.pictures1);
                activity.pictureUrls5.add(activity.pictures2);
                activity.pictureUrls6.add(activity.pictures3);
                activity.pictureUrls7.add(activity.pictures4);
                activity.pictureUrls8.add(activity.pictures5);
                activity.pictureUrls9.add(activity.pictures6);
                activity.pictureUrls10.add(activity.pictures7);
                activity.pictureUrls11.add(activity.pictures8);

                activity.intIds.add(activity.selectedIndex);
                activity.listingTypes.add(activity.dates);
                activity.eyeCounts.add(coun);

                activity.pictureUrls1.add(activity.phones);

                if (i == 0) {
                    activity.showNews();
                    activity.progressDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
