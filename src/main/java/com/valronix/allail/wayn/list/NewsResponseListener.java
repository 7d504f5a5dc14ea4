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

        Log.e("Response: ", "received " + response.length() + " characters");
        if(activity.connectionLost==1){
            Toast.makeText(activity,activity.getResources().getString(R.string.internet_connection_restored),Toast.LENGTH_LONG).show();
            activity.connectionLost=0;
        }

        try {
            JSONObject jObj = new JSONObject(response);
            String users = jObj.getString("users");

            JSONArray jsonArray = new JSONArray(users);

            for(int i= jsonArray.length() -1 ;i>=0;i--){

                JSONObject intval = jsonArray.getJSONObject(i);


                int id = intval.getInt("id");
                int iduser = intval.getInt("iduser");
                String ma = intval.getString("name");
                String ar = intval.getString("password");
                String pr = intval.getString("nama");


                LatLng latLng = new LatLng(intval.getDouble("lat"), intval.getDouble("lng"));
                Double area = intval.getDouble("space");
                Double dates = intval.getDouble("price");
                String checked = intval.getString("echecked");
                String nameImage = intval.getString("photo");
                String nameIImage = intval.getString("photoName");
                String checkE = intval.getString("checkBox");
                String dateU = intval.getString("date");
                String dateE = intval.getString("dateend");
                int countEy = intval.getInt("counteye");
                String countryU = intval.getString("countryU");
                String moreDe = intval.getString("details");
                String dirName = intval.getString("dirName");
                int permission = intval.getInt("permission");

                    activity.namaList.add(pr);
                    activity.nameList.add(ma);
                    activity.passwordList.add(ar);
                    activity.spaceList.add(area);
                    activity.priceList.add(dates);
                    activity.latList.add(Double.parseDouble(intval.getString("lat")));
                    activity.lngList.add(Double.parseDouble(intval.getString("lng")));
                    activity.echeckedList.add(checked);
                    activity.photoList.add(nameImage);
                    activity.checkBoxList.add(checkE);
                    activity.idList.add(id);
                    activity.dateList.add(dateU);
                    activity.countEyeList.add(countEy);
                    activity.detailsList.add(moreDe);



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
            e.printStackTrace();
            activity.loadingDialog.dismiss();


        }
    }
}
