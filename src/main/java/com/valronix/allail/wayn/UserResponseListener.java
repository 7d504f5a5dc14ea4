/*
 * Volley callback for the user-list response: after the same one-time restored-connection toast as
 * the office listener, it scans the "useri" array, fills the activity's user fields and navigation
 * header from the matching entry, derives currency from userPhone and then calls
 * expirePublication. The userCountry it writes is the value MainInfoResponseListener compares
 * office locations against.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the "useri" entry whose phone equals userPhone and copies it into MainActivity.
 */
class UserResponseListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;
    UserResponseListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());
        if (activity.connectionState==1){

            Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            activity.connectionState = 0;

        }
        try {
                String strUser = new JSONObject(response).getString("useri");

                JSONArray mArray = new JSONArray(strUser);

                for (int i = 0; i < mArray.length(); i++) {

                    JSONObject mObject = mArray.getJSONObject(i);

                    // getInt and getString throw JSONException for a missing key or a non-numeric
                    // count, so one bad entry stops the scan; dateStart is read only for that
                    // check.
                    int id = mObject.getInt("id");
                    String name = mObject.getString("name");
                    String phone = mObject.getString("phone");
                    String location = mObject.getString("location");
                    int permission = mObject.getInt("permission");
                    int count = mObject.getInt("count");
                    String stringDir = mObject.getString("dirname");
                    int countPub = mObject.getInt("countPub");
                    mObject.getString("dateStart");
                    String dateEnd = mObject.getString("dateEnd");

                // userPhone must not be null here. Each matching entry overwrites the fields, so
                // with duplicates the last one wins.
                if (activity.userPhone.equals(phone)) {
                    activity.userId = id;
                    activity.userDirName =stringDir;
                    activity.publicationCount = count;
                    activity.userName = name;
                    activity.navHeaderName.setText(name);
                    // Drops the country code, so "+249123456789" shows as "123456789".
                    activity.navHeaderPhone.setText(phone.substring(new CountryResolver().getCountryCode(phone).length()));
                    activity.userPermission = permission;
                    activity.publicationLimit = countPub;
                    activity.userCountry = location;

                    // The lookup uses userPhone, which equals phone in this branch.
                    CurrencyResolver currencyResolver = new CurrencyResolver();
                    // userPhone needs at least four characters for the prefix lookup.
                    activity.currency = currencyResolver.getCurrencyCode(activity.userPhone);

                    // Runs once per matching entry, after every field above has been set from it.
                    activity.expirePublication(dateEnd);

                }
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
