// Stand-in for Facebook Account Kit's entry point (AccountKit, short name e_2), written from this
// project's callers: a(callback) gives the current account, f() the current access token. The
// account is the phone number last confirmed in AccountKitActivity (kept by c_2); with none, the
// callback gets an error and f() is null. Callbacks run on the main thread, whatever thread asks.
package com.facebook.a;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.accountkit.internal.c_2;

public final class e_2 {
    private e_2() {
    }

    /** Calls back, on the main thread, with the current account or an error when there is none. */
    public static void a(final f_2<d_2> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = c_2.preferences();
                String id = preferences.getString(c_2.ACCOUNT_ID, null);
                if (id == null) {
                    callback.a(new h("No account: no phone number has been confirmed"));
                } else {
                    callback.a(new d_2(id, new w(preferences.getString(c_2.COUNTRY_CODE, null),
                            preferences.getString(c_2.NUMBER, null))));
                }
            }
        });
    }

    /** The current access token, or null when no phone number has been confirmed. */
    public static AccessToken f() {
        SharedPreferences preferences = c_2.preferences();
        String token = preferences.getString(c_2.TOKEN, null);
        return token == null ? null : new AccessToken(token, preferences.getString(c_2.ACCOUNT_ID, null));
    }
}
