package com.valronix.allail.wayn.login;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.facebook.a.w;
import com.valronix.allail.wayn.R;

/**
 * Handles the login result after the Account Kit activity returns. Both success and error dismiss
 * the progress dialog.
 */
class LoginCallback implements com.facebook.a.f_2<com.facebook.a.d_2> {
    final LoginFragment fragment;
    final ProgressDialog progressDialog;

    LoginCallback(LoginFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(com.facebook.a.d_2 d) {
        d.i();
        w currentProfile = d.f();
        fragment.accountId = currentProfile.toString();

        FragmentTransaction fragmentTransaction = LoginFragment.supportFragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.right_enter, R.anim.left_out);
        // This tag is the one Main2Activity checks on back, so back from sign-up returns to login.
        fragmentTransaction.replace(R.id.frameContainer, new SignUpFragment(), "SignUp_Fragment");
        fragmentTransaction.commit();

        progressDialog.dismiss();
    }

    @Override
    public void a(com.facebook.a.h error) {
        progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
