/*
 * Shows the token layout and asks Account Kit for the current account on every resume, not only at
 * creation. The answer goes to a TokenCallback built with this activity.
 */
package com.valronix.allail.wayn;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TokenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.facebook.accountkit.AccountKit.getCurrentAccount(new TokenCallback(this));
    }
}
