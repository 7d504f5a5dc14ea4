/*
 * Handles the user-list response for the account lookup: it parses a JSON object whose "useri"
 * field holds, as text, an array of users with id, name and phone. If a user's phone equals the
 * fragment's phoneNumber, the account is restored and the app moves to MainActivity. Otherwise the
 * dialog closes at the last entry. nextDirId becomes that last entry's id plus one. parent.parent
 * reaches the RegisterDataTask's dialog and fragment.
 */
package com.valronix.allail.wayn.login;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements Response.Listener<String> {
    final SignUpAccountCallback parent;

    UserInfoListener(SignUpAccountCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(final String response) {
        Log.e("Response: ", response.toString());
        // A success after a recorded failure announces that the connection is back and clears the
        // flag, so the next failure warns again.
        if (parent.parent.fragment.connectionLost == 1) {
            Toast.makeText(parent.parent.fragment.getActivity(), parent.parent.fragment.getResources().getString(R.string.internet_connection_restored), Toast.LENGTH_LONG).show();
            parent.parent.fragment.connectionLost = 0;
        }

        try {
            JSONObject jObj = new JSONObject(response);
            String usersInfo = jObj.getString("useri");
            // "useri" holds the array as a string, hence the second parse; a missing key or bad
            // text goes to the catch.
            JSONArray jArr = new JSONArray(usersInfo);

            for (int indexUsersinfo = 0; indexUsersinfo < jArr.length(); indexUsersinfo++) {
                // Assigning JSON array objects to Java Objects
                JSONObject recordFullInfo = jArr.getJSONObject(indexUsersinfo);

                int id = recordFullInfo.getInt("id");
                String name = recordFullInfo.getString("name");
                String phone = recordFullInfo.getString("phone");

                if (parent.parent.fragment.phoneNumber.equals(phone)) {
                    Toast.makeText(parent.parent.fragment.getActivity(), parent.parent.fragment.getResources().getString(R.string.account_has_been_restored), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(parent.parent.fragment.getActivity(), MainActivity.class);
                    parent.parent.progressDialog.dismiss();
                    parent.parent.fragment.getActivity().startActivity(intent);
                    parent.parent.fragment.getActivity().finish();
                } else {
                    if (indexUsersinfo == jArr.length() - 1)
                        parent.parent.progressDialog.dismiss();
                }

                // This takes the last entry's id, not the largest, so ids 3, 9, 5 give nextDirId
                // 6; it also runs after a phone match.
                if (indexUsersinfo == jArr.length() - 1)
                    parent.parent.fragment.nextDirId = Integer.valueOf(id) + 1;

            }
            // No users yet: the loop never ran, and the first user gets dir1.
            if (jArr.length() == 0) {
                parent.parent.fragment.nextDirId = 1;
                parent.parent.progressDialog.dismiss();
            }

        } catch (JSONException e) {
            // Any parse failure falls back to dir1 and still releases the dialog.
            parent.parent.fragment.nextDirId = 1;
            parent.parent.progressDialog.dismiss();
            e.printStackTrace();
        }

    }
}
