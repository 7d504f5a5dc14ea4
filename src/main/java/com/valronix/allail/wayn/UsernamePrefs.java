/*
 * Keeps the user name in the app's default shared preferences under the key "username";
 * saveUsername writes it with a blocking commit and getUsername reads it back.
 */
package com.valronix.allail.wayn;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UsernamePrefs {
    static SharedPreferences getPrefs(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveUsername(Context context, String username){
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("username", username);
        editor.commit();
    }

    public static String getUsername(Context context){
        // Yields an empty string, not null, before any name has been saved.
        return  getPrefs(context).getString("username", "");
    }
}
