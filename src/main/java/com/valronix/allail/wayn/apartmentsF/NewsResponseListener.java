/*
 * Parses the server's answer for the list activity and fills the activity's parallel lists with
 * one entry per apartment. Each element's values are first copied into the activity's single-value
 * fields and then appended from there, so every list grows by one per element and all lists share
 * the same index. After the last element, or at once for an empty array, it calls populateList and
 * dismisses the loading dialog. Fields are read with the JSON getters that throw, so a missing or
 * mistyped key ends parsing in the catch block.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.util.Log;
import android.widget.Toast;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsResponseListener implements com.android.volley.Response.Listener<String> {
    final NewsListActivityAfMain activity;

    NewsResponseListener(NewsListActivityAfMain newsListActivityMain) {
        this.activity = newsListActivityMain;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        // retries is 1 only after NewsErrorListener has shown its warning. A success then
        // announces that the connection is restored and resets retries to 0, so the next failure
        // warns again.
        if (this.activity.retries == 1) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            this.activity.retries = 0;
        }
        try {
            // getString turns the "apartmentsf" value into text whether it is a nested array or a
            // string holding one, and that text is parsed again as an array.
            JSONArray jSONArray = new JSONArray(new JSONObject(response).getString("apartmentsf"));
            this.activity.itemCount = 0;
            // The loop runs from the last element to the first, so the lists end up in reverse
            // order. With three elements, indices 2, 1 and 0 are appended in that order.
            for (int i = jSONArray.length() - 1; i >= 0; i--) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                this.activity.id = jSONObject.getInt("id");
                this.activity.userId = jSONObject.getInt("iduser");
                this.activity.ownerName = jSONObject.getString("name");

                this.activity.phone = jSONObject.getString("phone");
                this.activity.headline = jSONObject.getString("nama");
                new LatLng(jSONObject.getDouble("lat"), jSONObject.getDouble("lng"));
                this.activity.space = jSONObject.getDouble("space");
                this.activity.price = jSONObject.getDouble("price");
                this.activity.details = jSONObject.getString("details");
                this.activity.picture1 = jSONObject.getString("photo1");
                this.activity.picture2 = jSONObject.getString("photo2");
                this.activity.picture3 = jSONObject.getString("photo3");
                this.activity.picture4 = jSONObject.getString("photo4");
                this.activity.picture5 = jSONObject.getString("photo5");
                this.activity.picture6 = jSONObject.getString("photo6");
                this.activity.picture7 = jSONObject.getString("photo7");
                this.activity.picture8 = jSONObject.getString("photo8");
                this.activity.picture9 = jSONObject.getString("photo9");
                this.activity.picture10 = jSONObject.getString("photo10");
                this.activity.date = jSONObject.getString("date");
                jSONObject.getString("dateend");
                this.activity.rooms = jSONObject.getInt("rooms");
                this.activity.wc = jSONObject.getInt("wc");
                // This value goes straight from a local variable into eyeCounts instead of passing
                // through an activity field.
                int counteye = jSONObject.getInt("counteye");
                jSONObject.getString("countryU");
                jSONObject.getString("dirName");
                jSONObject.getInt("permission");
                // Each list gets what the assignments above put in its field. Here titles gets
                // "nama", ownerNames gets "name", spaces gets "space" and prices gets "price".
                this.activity.titles.add(this.activity.headline);
                this.activity.ownerNames.add(this.activity.ownerName);
                this.activity.phones.add(this.activity.phone);
                this.activity.spaces.add(this.activity.space);
                this.activity.prices.add(this.activity.price);
                // Coordinates are read as text and then parsed, so both 31.5 and "31.5" give the
                // same double.
                this.activity.latitudes.add(Double.parseDouble(jSONObject.getString("lat")));
                this.activity.longitudes.add(Double.parseDouble(jSONObject.getString("lng")));

                this.activity.picture1s.add(this.activity.picture1);
                this.activity.picture2s.add(this.activity.picture2);
                this.activity.picture3s.add(this.activity.picture3);
                this.activity.picture4s.add(this.activity.picture4);
                this.activity.picture5s.add(this.activity.picture5);
                this.activity.picture6s.add(this.activity.picture6);
                this.activity.picture7s.add(this.activity.picture7);
                this.activity.picture8s.add(this.activity.picture8);
                this.activity.picture9s.add(this.activity.picture9);
                this.activity.picture10s.add(this.activity.picture10);
                this.activity.roomCounts.add(this.activity.rooms);
                this.activity.wcCounts.add(this.activity.wc);
                this.activity.ids.add(this.activity.id);
                this.activity.dates.add(this.activity.date);
                this.activity.eyeCounts.add(counteye);
                this.activity.detailList.add(this.activity.details);

                // Last entry processed: show the list
                if (i == 0) {
                    // Because the loop counts down, index 0 is the final pass. An empty array
                    // never reaches it, so it is handled after the loop.
                    this.activity.populateList();
                    this.activity.loadingDialog.dismiss();
                }
            }
            if (jSONArray.length() == 0) {
                this.activity.populateList();
                this.activity.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            // Elements appended before the bad one stay in the lists, and populateList is not
            // called, so on this path the dialog is only dismissed.
            this.activity.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }
}
