/*
 * Keeps one string in the app's default shared preferences under a fixed key; saveValue writes it
 * with a blocking commit and getValue reads it back.
 */
package com.valronix.allail.wayn;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CachedStringPrefs {
    static SharedPreferences getPrefs(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveValue(Context context, String value){
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("undreamed", value);
        editor.commit();
    }

    public static String getValue(Context context){
        // Yields an empty string, not null, when nothing has been saved under the key yet.
        return  getPrefs(context).getString("undreamed", "");
    }
}
