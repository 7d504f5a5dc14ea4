/*
 * Parses the houses response for NewsListActivityHMain and appends each house to the activity's
 * parallel lists. It calls populateList and dismisses the progress dialog once every element has
 * been appended. It shares the counter flag with HousesErrorListener, so a success after a
 * reported failure shows a connection-restored toast.
 */
package com.valronix.allail.wayn.house;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HousesResponseListener implements Response.Listener<String> {
    final NewsListActivityHMain activity;

    HousesResponseListener(NewsListActivityHMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        // A counter of 1 means HousesErrorListener has already shown a failure toast, so this
        // success is reported as a restored connection and the flag returns to 0.
        if (this.activity.counter == 1) {
            Toast.makeText(this.activity,this.activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            this.activity.counter = 0;
        }
        try {
            // The response must be a JSON object whose usersh field holds the array as a string.
            // That string is read with getString and parsed a second time.
            JSONArray houses = new JSONArray(new JSONObject(response).getString("usersh"));
            this.activity.itemCount = 0;
            // The loop walks from the last element to the first, so the lists receive houses in
            // reverse server order: with three houses, index 2 is appended first and index 0 last.
            for (int i = houses.length() - 1; i >= 0; i--) {
                JSONObject jsonObject = houses.getJSONObject(i);
                int houseId = jsonObject.getInt("id");
                jsonObject.getInt("iduser");
                String name = jsonObject.getString("name");
                // These scalar activity fields are overwritten on every pass. After the loop they
                // hold the values of array element 0, the last one handled.
                this.activity.phone = jsonObject.getString("phone");
                this.activity.title = jsonObject.getString("nama");
                new LatLng(jsonObject.getDouble("lat"),jsonObject.getDouble("lng"));
                double space = jsonObject.getDouble("space");
                double price = jsonObject.getDouble("price");
                this.activity.check = jsonObject.getString("echecked");
                this.activity.details = jsonObject.getString("details");
                this.activity.pic1 = jsonObject.getString("photo1");
                this.activity.pic2 = jsonObject.getString("photo2");
                this.activity.pic3 = jsonObject.getString("photo3");
                this.activity.pic4 = jsonObject.getString("photo4");
                this.activity.pic5 = jsonObject.getString("photo5");
                this.activity.pic6 = jsonObject.getString("photo6");
                this.activity.pic7 = jsonObject.getString("photo7");
                this.activity.pic8 = jsonObject.getString("photo8");
                this.activity.pic9 = jsonObject.getString("photo9");
                this.activity.pic10 = jsonObject.getString("photo10");
                this.activity.checkBox = jsonObject.getString("checkBox");
                this.activity.date = jsonObject.getString("date");
                jsonObject.getString("dateend");
                this.activity.rooms = jsonObject.getInt("rooms");
                this.activity.floors = jsonObject.getInt("floors");
                this.activity.wc = jsonObject.getInt("wc");
                int counteye = jsonObject.getInt("counteye");
                jsonObject.getString("countryU");
                jsonObject.getString("dirName");
                jsonObject.getInt("permission");
                // Every list gets exactly one entry per house in the same pass, so position k in
                // each list describes the same house. A new field must be added to every pass the
                // same way or the lists fall out of step. Nothing here clears the lists first.
                this.activity.names.add(name);
                this.activity.headlines.add(this.activity.title);
                this.activity.phones.add(this.activity.phone);
                this.activity.spaces.add(space);
                this.activity.prices.add(price);
                // lat and lng are read again as strings and parsed with Double.parseDouble, which
                // works when the server sends them as numeric strings or numbers.
                this.activity.lats.add(Double.parseDouble(jsonObject.getString("lat")));
                this.activity.lngs.add(Double.parseDouble(jsonObject.getString("lng")));
                this.activity.checks.add(this.activity.check);
                this.activity.pic1List.add(this.activity.pic1);
                this.activity.pic2List.add(this.activity.pic2);
                this.activity.pic3List.add(this.activity.pic3);
                this.activity.pic4List.add(this.activity.pic4);
                this.activity.pic5List.add(this.activity.pic5);
                this.activity.pic6List.add(this.activity.pic6);
                this.activity.pic7List.add(this.activity.pic7);
                this.activity.pic8List.add(this.activity.pic8);
                this.activity.pic9List.add(this.activity.pic9);
                this.activity.pic10List.add(this.activity.pic10);
                this.activity.roomCounts.add(this.activity.rooms);
                this.activity.floorCounts.add(this.activity.floors);
                this.activity.wcCounts.add(this.activity.wc);
                this.activity.checkBoxes.add(this.activity.checkBox);
                this.activity.ids.add(houseId);
                this.activity.dates.add(this.activity.date);
                this.activity.counteyeCounts.add(counteye);
                this.activity.detailsList.add(this.activity.details);
                // i == 0 is the final pass, so populateList runs once, after all entries are in
                // place.
                if (i == 0) {
                    this.activity.populateList();
                    this.activity.progressDialog.dismiss();
                }
            }
            // With an empty array the loop body never runs, so the list is populated and the
            // dialog closed here instead.
            if (houses.length() == 0) {
                this.activity.populateList();
                this.activity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            this.activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
