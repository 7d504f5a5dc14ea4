/*
 * Volley callback for an office-list response: it reports a restored connection once, then walks
 * the "infocall" array and sets the activity's officePhone from the entry whose location equals
 * activity.userCountry.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainInfoResponseListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;
    MainInfoResponseListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        // A connectionState of 1 makes the restored-connection toast appear once; resetting it to
        // 0 keeps later responses quiet.
        if (activity.connectionState==1){

            Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            activity.connectionState = 0;

        }
        try {

                String strInfo = new JSONObject(response).getString("infocall");

                JSONArray mArray = new JSONArray(strInfo);

                for (int i = 0; i < mArray.length(); i++) {

                    JSONObject mObject = mArray.getJSONObject(i);

                    // Unused values are still read, so an entry missing any of these keys throws
                    // JSONException and ends the loop; officePhone keeps any value set by earlier
                    // entries.
                    mObject.getInt("id");
                    mObject.getString("name");
                    String phone = mObject.getString("phone");
                    String location = mObject.getString("location");
                    mObject.getString("whatsapp");
                    mObject.getString("email");



                // userCountry is set from the user's "location" in UserResponseListener. The
                // last matching entry sets officePhone.
                if (location.equals(activity.userCountry)) {
                    activity.officePhone = phone;
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
