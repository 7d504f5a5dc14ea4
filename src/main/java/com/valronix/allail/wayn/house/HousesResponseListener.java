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
        if (this.activity.connectionLost == 1) {
            Toast.makeText(this.activity,this.activity.getResources().getString(R.string.internet_connection_restored), 1).show();
            this.activity.connectionLost = 0;
        }
        try {
            JSONArray single_user = new JSONArray(new JSONObject(response).getString("usersh"));
            this.activity.itemCounter = 0;
            for (int i = single_user.length() - 1; i >= 0; i--) {
                JSONObject jsonObject = single_user.getJSONObject(i);
                this.activity.houseId = jsonObject.getInt("id");
                this.activity.userId = jsonObject.getInt("iduser");
                this.activity.name = jsonObject.getString("name");
                this.activity.phone = jsonObject.getString("phone");
                this.activity.nama = jsonObject.getString("nama");
                new LatLng(jsonObject.getDouble("lat"),jsonObject.getDouble("lng"));
                this.activity.space = jsonObject.getDouble("space");
                this.activity.price = jsonObject.getDouble("price");
                this.activity.echecked = jsonObject.getString("echecked");
                this.activity.details = jsonObject.getString("details");
                this.activity.photo1 = jsonObject.getString("photo1");
                this.activity.photo2 = jsonObject.getString("photo2");
                this.activity.photo3 = jsonObject.getString("photo3");
                this.activity.photo4 = jsonObject.getString("photo4");
                this.activity.photo5 = jsonObject.getString("photo5");
                this.activity.photo6 = jsonObject.getString("photo6");
                this.activity.photo7 = jsonObject.getString("photo7");
                this.activity.photo8 = jsonObject.getString("photo8");
                this.activity.photo9 = jsonObject.getString("photo9");
                this.activity.photo10 = jsonObject.getString("photo10");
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
                this.activity.nameList.add(this.activity.name);
                this.activity.namaList.add(this.activity.nama);
                this.activity.phoneList.add(this.activity.phone);
                this.activity.spaceList.add(Double.valueOf(this.activity.space));
                this.activity.priceList.add(Double.valueOf(this.activity.price));
                this.activity.latList.add(Double.valueOf(Double.parseDouble(jsonObject.getString("lat"))));
                this.activity.lngList.add(Double.valueOf(Double.parseDouble(jsonObject.getString("lng"))));
                this.activity.echeckedList.add(this.activity.echecked);
                this.activity.photo1List.add(this.activity.photo1);
                this.activity.photo2List.add(this.activity.photo2);
                this.activity.photo3List.add(this.activity.photo3);
                this.activity.photo4List.add(this.activity.photo4);
                this.activity.photo5List.add(this.activity.photo5);
                this.activity.photo6List.add(this.activity.photo6);
                this.activity.photo7List.add(this.activity.photo7);
                this.activity.photo8List.add(this.activity.photo8);
                this.activity.photo9List.add(this.activity.photo9);
                this.activity.photo10List.add(this.activity.photo10);
                this.activity.roomsList.add(Integer.valueOf(this.activity.rooms));
                this.activity.floorsList.add(Integer.valueOf(this.activity.floors));
                this.activity.wcList.add(Integer.valueOf(this.activity.wc));
                this.activity.checkBoxList.add(this.activity.checkBox);
                this.activity.idList.add(Integer.valueOf(this.activity.houseId));
                this.activity.dateList.add(this.activity.date);
                this.activity.counteyeList.add(Integer.valueOf(counteye));
                this.activity.detailsList.add(this.activity.details);
                if (i == 0) {
                    this.activity.displayHouses();
                    this.activity.progressDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            this.activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
