package com.valronix.allail.wayn.login;

import android.content.Intent;
import android.widget.Toast;

import com.facebook.a.w;
import com.valronix.allail.wayn.CachedStringPrefs;
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.UsernamePrefs;

class LoginTaskCallback implements com.facebook.a.f_2<com.facebook.a.d_2> {
    final LoginFragment.LoginTask task;

    LoginTaskCallback(LoginFragment.LoginTask task) {
        this.task = task;
    }

    @Override
    public void a(com.facebook.a.d_2 d) {
        d.i();
        w currentProfile = d.f();
        task.fragment.accountId = currentProfile.toString();

        // Joins the account's own first four characters with the typed number. Example: account
        // "+123456789" and input "456789" match.
        String PhoneString = task.fragment.accountId.substring(0, 4) + LoginFragment.mobileNumber.getText().toString();

        // On a match the same string is saved as username and cached value, and loadSavedPhone
        // splits it again next time.
        if (task.fragment.accountId.equals(PhoneString)) {

            UsernamePrefs.saveUsername(task.fragment.e(), PhoneString);

            CachedStringPrefs.saveValue(task.fragment.e(), PhoneString);
            Toast.makeText(task.fragment.e(), task.fragment.x().getString(R.string.logged_in_successfully), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(task.fragment.e(), MainActivity.class);

            // Dismissed before the activity finishes so the dialog is not left on a closing
            // window.
            task.progressDialog.dismiss();

            task.fragment.e().startActivity(intent);
            task.fragment.e().finish();
        } else {

            task.progressDialog.dismiss();
            LoginFragment.loginLayout.startAnimation(LoginFragment.shakeAnimation);
            new CustomToast().showToast(task.fragment.e(), LoginFragment.rootView, task.fragment.x().getString(R.string.incorrect_phone_number));
        }
    }

    @Override
    public void a(com.facebook.a.h error) {
        // Every login error is reported as a connection problem.
        task.progressDialog.dismiss();
        Toast.makeText(task.fragment.e(), task.fragment.x().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_SHORT).show();
    }
}
