package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the contact views from the "infocall" list, using the entry whose "location" equals
 * callMe.numbers.
 */
class CallInfoResponseListener implements com.android.volley.Response.Listener<String> {

    final CallMe callMe;

    CallInfoResponseListener(CallMe callMe) {
        this.callMe = callMe;
    }

    /**
     * Each matching entry overwrites the views, so the last match in the array is the one shown.
     */
    @Override
    public void onResponse(String response) {
        Log.e("Response: ", response.toString());

        // CallMeErrorListener sets pendingCount to 1 when a request fails. The "restored" notice
        // shows once after that, then the flag is cleared.
        if (callMe.pendingCount == 1) {
            Toast.makeText(callMe, callMe.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            callMe.pendingCount = 0;
        }

        try {
            JSONObject jsonAllUsers = new JSONObject(response);

            // The list is read as a string and parsed again, so an inline array and an escaped
            // array string both work.
            String jsoninfocall = jsonAllUsers.getString("infocall");
            JSONArray infocalls = new JSONArray(jsoninfocall);

            for (int i = 0; i < infocalls.length(); i++) {

                JSONObject infocallsObject;
                int countA;
                String numf;
                String stringP;
                String stringR;
                String stringS;
                String stringX;

                infocallsObject = infocalls.getJSONObject(i);

                countA = infocallsObject.getInt("id");
                numf = infocallsObject.getString("name");
                stringP = infocallsObject.getString("phone");
                stringR = infocallsObject.getString("location");
                stringS = infocallsObject.getString("whatsapp");
                stringX = infocallsObject.getString("email");

                // The views are looked up only on a match, and t1, t2 and t4 receive the phone,
                // whatsapp and email values.
                if (stringR.equals(callMe.numbers)) {

                    callMe.nameText = (TextView) callMe.findViewById(R.id.t1);
                    callMe.addressText = (TextView) callMe.findViewById(R.id.t2);
                    callMe.phoneText = (TextView) callMe.findViewById(R.id.t4);

                    callMe.nameText.setText(stringP);
                    callMe.addressText.setText(stringS);
                    callMe.phoneText.setText(stringX);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
