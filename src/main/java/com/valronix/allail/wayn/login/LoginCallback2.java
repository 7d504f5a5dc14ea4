package com.valronix.allail.wayn.login;

import android.widget.EditText;

import com.facebook.accountkit.PhoneNumber;
import com.valronix.allail.wayn.CachedStringPrefs;
import com.valronix.allail.wayn.CountryResolver;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.UsernamePrefs;
import com.valronix.allail.wayn.app.AppController;

class LoginCallback2 implements com.facebook.accountkit.AccountKitCallback<com.facebook.accountkit.Account> {
    final SignUpFragment.RegisterDataTask parent;

    LoginCallback2(SignUpFragment.RegisterDataTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(com.facebook.accountkit.Account account) {
        account.getId();
        PhoneNumber phoneNumber = account.getPhoneNumber();
        parent.fragment.phoneNumber = phoneNumber.toString();
        parent.fragment.lastPhoneNumber = parent.fragment.phoneNumber;
        SignUpFragment.mobileField.setText(parent.fragment.phoneNumber);

        SignUpFragment.locationField = (EditText) SignUpFragment.rootView.findViewById(R.id.location);
        String number = parent.fragment.phoneNumber;
        CountryResolver countryResolver = new CountryResolver();
        String countryName = countryResolver.getCountryName(number);
        SignUpFragment.locationField.setText(countryName);

        UsernamePrefs.saveUsername(parent.fragment.getActivity(), SignUpFragment.mobileField.getText().toString());
        CachedStringPrefs.saveValue(parent.fragment.getActivity(), SignUpFragment.mobileField.getText().toString());

        // 1 = POST
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(1, parent.fragment.userInfoUrl, new UserInfoListener(LoginCallback2.this), new ErrorListener(LoginCallback2.this));

        AppController.getInstance().addToRequestQueue(request, parent.fragment.requestTag);
    }

    @Override
    public void onError(com.facebook.accountkit.AccountKitError error) {

    }
}
