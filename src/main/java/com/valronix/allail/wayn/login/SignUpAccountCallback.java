/*
 * When an Account Kit login succeeds, this fills the sign-up form: it writes the verified phone
 * number into the mobile field and the country resolved from that number into the location field.
 * It then saves the number to two preference stores and posts to the fragment's user-info address
 * through the app's Volley queue. The callback reaches the fragment only through the
 * RegisterDataTask it is given. It also writes SignUpFragment's static views (mobileField,
 * rootView, locationField), so the form must already be inflated when onSuccess runs.
 */
package com.valronix.allail.wayn.login;

import com.android.volley.Request;
import com.facebook.accountkit.PhoneNumber;
import com.valronix.allail.wayn.CachedStringPrefs;
import com.valronix.allail.wayn.CountryResolver;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.UsernamePrefs;
import com.valronix.allail.wayn.app.AppController;

class SignUpAccountCallback implements com.facebook.accountkit.AccountKitCallback<com.facebook.accountkit.Account> {
    final SignUpFragment.RegisterDataTask parent;

    SignUpAccountCallback(SignUpFragment.RegisterDataTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(com.facebook.accountkit.Account account) {
        account.getId();
        PhoneNumber phoneNumber = account.getPhoneNumber();
        parent.fragment.phoneNumber = phoneNumber.toString();
        parent.fragment.lastPhoneNumber = parent.fragment.phoneNumber;
        SignUpFragment.mobileField.setText(parent.fragment.phoneNumber);

        // The location view is fetched again from rootView before it is written, so rootView must
        // already be set or this throws.
        SignUpFragment.locationField = SignUpFragment.rootView.findViewById(R.id.location);
        CountryResolver countryResolver = new CountryResolver();
        String countryName = countryResolver.getCountryName(parent.fragment.phoneNumber);
        SignUpFragment.locationField.setText(countryName);

        // Both stores take the mobile field's text, which at this point equals phoneNumber as it
        // was set above.
        UsernamePrefs.saveUsername(parent.fragment.getActivity(), SignUpFragment.mobileField.getText().toString());
        CachedStringPrefs.saveValue(parent.fragment.getActivity(), SignUpFragment.mobileField.getText().toString());

        // Both listeners receive this callback so they can reach parent and its fragment when the
        // reply comes.
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.POST, parent.fragment.userInfoUrl, new UserInfoListener(SignUpAccountCallback.this), new ErrorListener(SignUpAccountCallback.this));

        AppController.getInstance().addToRequestQueue(request, parent.fragment.requestTag);
    }

    @Override
    public void onError(com.facebook.accountkit.AccountKitError error) {

    }
}
