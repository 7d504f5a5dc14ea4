// Stand-in for Facebook Account Kit's internal AccountKitController, written from this project's
// callers: getApplicationContext() is the application context. It also names where the stand-in keeps the current
// account: the SharedPreferences file "accountkit" (account id, country code, number, token), so
// that the account outlives a restart.
package com.facebook.accountkit.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccountKitController {
    public static final String ACCOUNT_ID = "accountId";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String NUMBER = "number";
    public static final String TOKEN = "token";

    private AccountKitController() {
    }

    /** The application context (the running application, as the framework knows it). */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the current account is kept. */
    public static SharedPreferences preferences() {
        return getApplicationContext().getSharedPreferences("accountkit", Context.MODE_PRIVATE);
    }
}
