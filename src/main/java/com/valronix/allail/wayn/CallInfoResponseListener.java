/*
 * Handles a successful Volley reply by parsing its JSON, scanning every "infocall" entry and
 * copying the phone, WhatsApp and email of any entry whose location matches callMe.country into
 * three text views. It shares connectionState with CallMeErrorListener, so a success after a
 * failure shows one notice and resets the flag.
 */
package com.valronix.allail.wayn;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the contact views from the "infocall" list, using the entry whose "location" equals
 * callMe.country.
 */
class CallInfoResponseListener implements com.android.volley.Response.Listener<String> {

    final CallMe callMe;

    CallInfoResponseListener(CallMe callMe) {
        this.callMe = callMe;
    }

    @Override
    public void onResponse(String response) {
        // The whole response body is logged at error level on every reply.
        Log.e("Response: ", response.toString());

        // CallMeErrorListener sets connectionState to 1 when a request fails. The "restored" notice
        // shows once after that, then the flag is cleared.
        if (callMe.connectionState == 1) {
            Toast.makeText(callMe, callMe.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            callMe.connectionState = 0;
        }

        try {
            JSONObject json = new JSONObject(response);

            // The "infocall" value is read as text and then parsed as an array.
            String jsoninfocall = json.getString("infocall");
            JSONArray infocalls = new JSONArray(jsoninfocall);

            for (int i = 0; i < infocalls.length(); i++) {

                JSONObject infocallsObject;
                int id;
                String name;
                String phone;
                String location;
                String whatsapp;
                String email;

                infocallsObject = infocalls.getJSONObject(i);

                // A missing or mistyped key in any entry throws JSONException, which ends the
                // loop, so later entries are never checked.
                id = infocallsObject.getInt("id");
                name = infocallsObject.getString("name");
                phone = infocallsObject.getString("phone");
                location = infocallsObject.getString("location");
                whatsapp = infocallsObject.getString("whatsapp");
                email = infocallsObject.getString("email");

                // With several matching entries the last one wins, since each match overwrites the
                // same views; with none, the views keep their earlier text.
                if (location.equals(callMe.country)) {

                    callMe.phoneText = callMe.findViewById(R.id.t1);
                    callMe.whatsappText = callMe.findViewById(R.id.t2);
                    callMe.emailText = callMe.findViewById(R.id.t4);

                    callMe.phoneText.setText(phone);
                    callMe.whatsappText.setText(whatsapp);
                    callMe.emailText.setText(email);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only printed, leaving any views already set in place.
            e.printStackTrace();
        }
    }
}
