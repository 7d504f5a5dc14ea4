/*
 * Parses the shops JSON from a Volley response, fills the parallel lists kept on
 * NewsListActivityShMain, and then lets the activity show them. Each shop is read into the
 * activity's scratch fields and appended to the matching lists. Every list therefore gains exactly
 * one entry per shop, and the lists stay aligned by index. When the array is finished or empty,
 * showNews runs and the progress dialog is dismissed; a parse error only dismisses the dialog.
 */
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
        // status 1 means ShopsErrorListener showed the offline toast. The first success after that
        // announces the connection is back and resets status to 0.
        if (activity.status == 1) {
            Toast toast = Toast.makeText(activity,
                    activity.getResources().getString(R.string.internet_connection_restored),
                    Toast.LENGTH_LONG);
            toast.show();
            activity.status = 0;
        }
        try {
            JSONObject jObj = new JSONObject(response);
            // The shops value is read as a string and parsed again as an array, so it works
            // whether the field holds an array or a string containing one.
            String jShp = jObj.getString("shops");
            JSONArray jShops = new JSONArray(jShp);
            activity.count = 0;
            // The array is walked from last to first, so the lists get shops in reverse server
            // order: for example, server order A, B, C gives lists C, B, A.
            for (int i = jShops.length() - 1; i >= 0; i--) {
                JSONObject resultp = jShops.getJSONObject(i);


                // A missing key throws JSONException, which ends the loop. The lists keep the
                // shops read so far, and showNews is skipped.
                activity.id = resultp.getInt("id");
                int idUser = resultp.getInt("iduser");
                activity.name = resultp.getString("name");
                activity.phone = resultp.getString("phone");
                activity.title = resultp.getString("nama");

                LatLng pon = new LatLng(resultp.getDouble("lat"), resultp.getDouble("lng"));
                activity.space = resultp.getDouble("space");
                activity.price = resultp.getDouble("price");
                activity.dealType = resultp.getString("echecked");
                activity.description = resultp.getString("details");
                activity.pic1 = resultp.getString("photo1");
                activity.pic2 = resultp.getString("photo2");
                activity.pic3 = resultp.getString("photo3");
                activity.pic4 = resultp.getString("photo4");
                activity.pic5 = resultp.getString("photo5");
                activity.pic6 = resultp.getString("photo6");
                activity.pic7 = resultp.getString("photo7");
                activity.pic8 = resultp.getString("photo8");
                activity.pic9 = resultp.getString("photo9");
                activity.pic10 = resultp.getString("photo10");
                String photoName1 = resultp.getString("photoName1");
                String photoName2 = resultp.getString("photoName2");
                String photoName3 = resultp.getString("photoName3");
                String photoName4 = resultp.getString("photoName4");
                String photoName5 = resultp.getString("photoName5");
                String photoName6 = resultp.getString("photoName6");
                String photoName7 = resultp.getString("photoName7");
                String photoName8 = resultp.getString("photoName8");
                String photoName9 = resultp.getString("photoName9");
                String photoName10 = resultp.getString("photoName10");
                activity.date = resultp.getString("date");
                String endDate = resultp.getString("dateend");
                int viewCount = resultp.getInt("counteye");
                String countryU = resultp.getString("countryU");
                String dirName = resultp.getString("dirName");
                int permission= resultp.getInt("permission");

                activity.headlines.add(activity.title);
                activity.names.add(activity.name);
                activity.phones.add(activity.phone);
                activity.spaces.add(activity.space);
                activity.prices.add(activity.price);


                // Coordinates are taken as text and parsed with Double.parseDouble; for example,
                // "36.75" is stored as 36.75.
                activity.latitudes.add(Double.parseDouble(resultp.getString("lat")));
                activity.longitudes.add(Double.parseDouble(resultp.getString("lng")));
                activity.checks.add(activity.dealType);
                activity.pic1List.add(activity.pic1);
                activity.pic2List.add(activity.pic2);



                activity.pic3List.add(activity.pic3);
                activity.pic4List.add(activity.pic4);
                activity.pic5List.add(activity.pic5);
                activity.pic6List.add(activity.pic6);
                activity.pic7List.add(activity.pic7);
                activity.pic8List.add(activity.pic8);
                activity.pic9List.add(activity.pic9);
                activity.pic10List.add(activity.pic10);

                activity.ids.add(activity.id);
                activity.dates.add(activity.date);
                activity.eyeCounts.add(viewCount);

                activity.detailsList.add(activity.description);

                // i == 0 is the last pass of the reversed loop, so showNews runs once, after every
                // list is complete.
                if (i == 0) {
                    activity.showNews();
                    activity.progressDialog.dismiss();
                }
            }
            // With no shops the loop body never runs, so this is the only place showNews and the
            // dismiss happen for an empty array.
            if (jShops.length() == 0) {
                activity.showNews();
                activity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
