/*
 * Receives the Account Kit account once the phone login has succeeded. It stores the account's
 * phone number on the fragment, replaces the login screen with the sign-up fragment and closes the
 * progress dialog. On an error it closes the dialog and shows the error text.
 */
package com.valronix.allail.wayn.login;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.facebook.accountkit.PhoneNumber;
import com.valronix.allail.wayn.R;

class LoginCallback implements com.facebook.accountkit.AccountKitCallback<com.facebook.accountkit.Account> {
    final LoginFragment fragment;
    final ProgressDialog progressDialog;

    LoginCallback(LoginFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(com.facebook.accountkit.Account account) {
        account.getId();
        PhoneNumber phoneNumber = account.getPhoneNumber();
        fragment.accountPhone = phoneNumber.toString();

        // Uses the static manager that LoginFragment.initViews sets, so initViews must have run
        // first.
        FragmentTransaction fragmentTransaction = LoginFragment.supportFragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.right_enter, R.anim.left_out);
        fragmentTransaction.replace(R.id.frameContainer, new SignUpFragment(), "SignUp_Fragment");
        fragmentTransaction.commit();

        progressDialog.dismiss();
    }

    @Override
    public void onError(com.facebook.accountkit.AccountKitError error) {
        progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
