/*
 * Receives the Account Kit account result for an EditUserInfow PreloadTask. On error it dismisses
 * the task's progress dialog and toasts the error text. On success it copies the account's phone
 * number into the activity's mobile and extraHolder fields. It then fills the mobile, full-name
 * and location fields and saves the number to two preference stores before dismissing the dialog.
 */
package com.valronix.allail.wayn;

import android.widget.Toast;

class LocationLoginCallback implements com.facebook.accountkit.AccountKitCallback<com.facebook.accountkit.Account> {
    final EditUserInfow.PreloadTask dialogHolder;

    LocationLoginCallback(EditUserInfow.PreloadTask dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onError(com.facebook.accountkit.AccountKitError exception) {
        this.dialogHolder.mProgressDialog.dismiss();
        Toast.makeText(this.dialogHolder.outer, exception.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(com.facebook.accountkit.Account account) {
        account.getId();
        com.facebook.accountkit.PhoneNumber phoneNumber = account.getPhoneNumber();
        this.dialogHolder.outer.mobile = phoneNumber.toString();
        this.dialogHolder.outer.extraHolder = this.dialogHolder.outer.mobile;
        EditUserInfow.mobileNumberEdit.setText(this.dialogHolder.outer.mobile);
        EditUserInfow.fullNameEdit.setText(this.dialogHolder.outer.userName);
        EditUserInfow.locationEdit = this.dialogHolder.outer.findViewById(R.id.location);
        // The location field is looked up again by id and set to the country name that
        // CountryResolver derives from the phone-number string.
        EditUserInfow.locationEdit.setText(new CountryResolver().getCountryName(this.dialogHolder.outer.mobile));
        // Both saves read the text just set on mobileNumberEdit, so they store the same phone
        // string as mobile.
        UsernamePrefs.saveUsername(this.dialogHolder.outer, EditUserInfow.mobileNumberEdit.getText().toString());
        CachedStringPrefs.saveValue(this.dialogHolder.outer, EditUserInfow.mobileNumberEdit.getText().toString());
        // On success the dialog is dismissed only after every field and preference is written.
        this.dialogHolder.mProgressDialog.dismiss();
    }
}
