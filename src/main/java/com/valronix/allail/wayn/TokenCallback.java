package com.valronix.allail.wayn;

import android.widget.Toast;

class TokenCallback implements com.facebook.a.f_2<com.facebook.a.d_2>
{
    final TokenActivity activity;


    TokenCallback(TokenActivity activity)
    {
        this.activity = activity;
    }


    /**
     * Login errors are ignored and no message is shown.
     */
    @Override
    public void a(com.facebook.a.h error) {

    }

    @Override
    public void a(com.facebook.a.d_2 loginResult) {

        Toast.makeText(activity, loginResult.i().toString(), Toast.LENGTH_SHORT).show();

        com.facebook.a.w profile = loginResult.f();
        // A null f() result gives a null toast text instead of skipping the toast.
        String toastMessage = profile == null ? null : profile.toString();
        Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show();

    }
}
