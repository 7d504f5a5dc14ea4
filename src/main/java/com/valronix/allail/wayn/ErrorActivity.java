/*
 * Shows the AccountKit error carried in the launching intent as a short toast over the error
 * layout. The intent must include the extra, because a null error throws when its text is taken.
 */
package com.valronix.allail.wayn;

import android.os.Bundle;
import android.widget.Toast;

public class ErrorActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        com.facebook.accountkit.AccountKitError error = getIntent().getParcelableExtra("HELLO_TOKEN_ACTIVITY_ERROR_EXTRA");
        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
