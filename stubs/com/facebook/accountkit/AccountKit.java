// Stand-in for Facebook Account Kit's entry point (AccountKit), written from this project's
// callers: getCurrentAccount(callback) gives the current account, getCurrentAccessToken() the
// current access token. The account is the phone number last confirmed in AccountKitActivity
// (kept by AccountKitController); with none, the callback gets an error and getCurrentAccessToken()
// is null. Callbacks run on the main thread, whatever thread asks.
package com.facebook.accountkit;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.accountkit.internal.AccountKitController;

public final class AccountKit {
    private AccountKit() {
    }

    /** Calls back, on the main thread, with the current account or an error when there is none. */
    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Reads the account stored on the device and makes no request, whereas Account Kit
                // asks its server for the account that the current access token belongs to.
                SharedPreferences preferences = AccountKitController.preferences();
                String id = preferences.getString(AccountKitController.ACCOUNT_ID, null);
                if (id == null) {
                    callback.onError(new AccountKitError("No account: no phone number has been confirmed"));
                } else {
                    callback.onSuccess(new Account(id, new PhoneNumber(preferences.getString(AccountKitController.COUNTRY_CODE, null),
                            preferences.getString(AccountKitController.NUMBER, null))));
                }
            }
        });
    }

    /** The current access token, or null when no phone number has been confirmed. */
    public static AccessToken getCurrentAccessToken() {
        SharedPreferences preferences = AccountKitController.preferences();
        String token = preferences.getString(AccountKitController.TOKEN, null);
        return token == null ? null : new AccessToken(token, preferences.getString(AccountKitController.ACCOUNT_ID, null));
    }
}
