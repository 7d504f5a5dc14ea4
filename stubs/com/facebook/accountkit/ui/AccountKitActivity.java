// Stand-in for Facebook Account Kit's login activity (a discontinued phone sign-in service),
// written from this project's callers: it takes its configuration (AccountKitConfiguration) under
// the extra named ACCOUNT_KIT_ACTIVITY_CONFIGURATION, asks for a phone number (country code and
// number) and keeps it as the current account, with a new access token, in AccountKitController's
// preferences (the same number keeps its account id), then finishes
// with RESULT_OK. Back finishes with RESULT_CANCELED and keeps what was there. No number, no
// account. Its views carry the tags "country_code", "phone_number" and "next".
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.internal.AccountKitController;

import java.security.SecureRandom;
import java.util.UUID;

public class AccountKitActivity extends Activity {
    /** The extra that carries the configuration (AccountKitConfiguration). */
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.configuration";

    /** What a login gives back: an authorization code or an access token. */
    public enum ResponseType {
        CODE, TOKEN
    }

    private EditText countryCode;
    private EditText number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView prompt = new TextView(this);
        prompt.setText("Enter your phone number");
        countryCode = field("Country code", "country_code");
        number = field("Phone number", "phone_number");
        Button next = new Button(this);
        next.setText("Next");
        next.setTag("next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        layout.addView(prompt);
        layout.addView(countryCode);
        layout.addView(number);
        layout.addView(next);
        setContentView(layout);
    }

    private EditText field(String hint, String tag) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setTag(tag);
        field.setInputType(InputType.TYPE_CLASS_PHONE);
        return field;
    }

    /**
     * Keeps whatever number is typed, with no code sent or checked, whereas Account Kit's activity
     * logs in only after the user enters a code sent to that number.
     */
    private void confirm() {
        String code = countryCode.getText().toString().replaceAll("\\D", "");
        String digits = number.getText().toString().replaceAll("\\D", "");
        if (code.isEmpty() || digits.isEmpty()) {
            number.setError("Enter the country code and the number");
            return;
        }
        SharedPreferences preferences = AccountKitController.preferences();
        String id = preferences.getString(AccountKitController.ACCOUNT_ID, null);
        if (id == null || !code.equals(preferences.getString(AccountKitController.COUNTRY_CODE, null))
                || !digits.equals(preferences.getString(AccountKitController.NUMBER, null))) {
            id = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE);
        }
        preferences.edit()
                .putString(AccountKitController.ACCOUNT_ID, id)
                .putString(AccountKitController.COUNTRY_CODE, code)
                .putString(AccountKitController.NUMBER, digits)
                .putString(AccountKitController.TOKEN, UUID.randomUUID().toString())
                .commit();
        // Finishes with no result data, whereas Account Kit's activity returns its login result,
        // with the code or token, in the result intent.
        setResult(RESULT_OK);
        finish();
    }
}
