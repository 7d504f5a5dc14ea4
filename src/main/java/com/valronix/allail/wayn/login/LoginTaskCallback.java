/*
 * Completes the check that LoginTask starts by building the expected number from the account's
 * country code plus the typed digits. On a match it saves the number as the username and as the
 * cached value, then opens MainActivity and finishes the login activity. On a mismatch it shakes
 * the form and shows an error toast; on an Account Kit error it reports a connection problem. Each
 * branch dismisses the task's progress dialog.
 */
package com.valronix.allail.wayn.login;

import android.content.Intent;
import android.widget.Toast;

import com.facebook.accountkit.PhoneNumber;
import com.valronix.allail.wayn.CachedStringPrefs;
import com.valronix.allail.wayn.CountryResolver;
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.UsernamePrefs;

class LoginTaskCallback implements com.facebook.accountkit.AccountKitCallback<com.facebook.accountkit.Account> {
    final LoginFragment.LoginTask task;

    LoginTaskCallback(LoginFragment.LoginTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(com.facebook.accountkit.Account account) {
        account.getId();
        PhoneNumber phoneNumber = account.getPhoneNumber();
        task.fragment.accountPhone = phoneNumber.toString();

        // Joins the account's own country code with the typed number. Example: account
        // "+249912345678" and input "912345678", or account "+201012345678" and input
        // "1012345678", match.
        String PhoneString = new CountryResolver().getCountryCode(task.fragment.accountPhone) + LoginFragment.mobileNumber.getText().toString();

        // This is an exact string comparison, so a typed leading 0 or any space makes it fail.
        if (task.fragment.accountPhone.equals(PhoneString)) {

            UsernamePrefs.saveUsername(task.fragment.getActivity(), PhoneString);

            // loadSavedPhone splits this cached value the next time to prefill the form.
            CachedStringPrefs.saveValue(task.fragment.getActivity(), PhoneString);
            Toast.makeText(task.fragment.getActivity(), task.fragment.getResources().getString(R.string.logged_in_successfully), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(task.fragment.getActivity(), MainActivity.class);

            // Closed before finish() so the dialog does not outlive its activity.
            task.progressDialog.dismiss();

            task.fragment.getActivity().startActivity(intent);
            task.fragment.getActivity().finish();
        } else {

            task.progressDialog.dismiss();
            LoginFragment.loginLayout.startAnimation(LoginFragment.shakeAnimation);
            new CustomToast().showToast(task.fragment.getActivity(), LoginFragment.rootView, task.fragment.getResources().getString(R.string.incorrect_phone_number));
        }
    }

    @Override
    public void onError(com.facebook.accountkit.AccountKitError error) {
        task.progressDialog.dismiss();
        Toast.makeText(task.fragment.getActivity(), task.fragment.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_SHORT).show();
    }
}
