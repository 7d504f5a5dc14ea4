/*
 * Receives the Account Kit account lookup for TokenActivity and, on success, shows two short
 * toasts: first the account id, then the phone number.
 */
package com.valronix.allail.wayn;

import android.widget.Toast;

class TokenCallback implements com.facebook.accountkit.AccountKitCallback<com.facebook.accountkit.Account>
{
    final TokenActivity activity;


    TokenCallback(TokenActivity activity)
    {
        this.activity = activity;
    }


    /**
     * An error leaves the screen unchanged, and no message or log is produced.
     */
    @Override
    public void onError(com.facebook.accountkit.AccountKitError error) {

    }

    @Override
    public void onSuccess(com.facebook.accountkit.Account account) {

        Toast.makeText(activity, account.getId().toString(), Toast.LENGTH_SHORT).show();

        com.facebook.accountkit.PhoneNumber phoneNumber = account.getPhoneNumber();
        // A null getPhoneNumber() result gives a null toast text instead of skipping the toast.
        String toastMessage = phoneNumber == null ? null : phoneNumber.toString();
        Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show();

    }
}
