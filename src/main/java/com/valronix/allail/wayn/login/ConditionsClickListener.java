/*
 * Opens the Conditions screen from the fragment's host activity when the view is clicked, so the
 * fragment must still be attached and getActivity() non-null.
 */
package com.valronix.allail.wayn.login;

import android.content.Intent;
import android.view.View;

import com.valronix.allail.wayn.Conditions;

class ConditionsClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    ConditionsClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), Conditions.class);
        fragment.getActivity().startActivity(intent);
    }
}
