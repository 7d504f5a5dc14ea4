/*
 * Checks that TokenActivity toasts the current account id and the phone number. The login screen
 * is driven first, through its view tags, so that an access token exists before TokenActivity
 * starts. Idling the main looper lets the activity's queued work run before the toasts are read.
 */
package com.valronix.allail.wayn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.facebook.accountkit.ui.AccountKitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TokenActivityTest {

    @Test
    public void toastsTheAccountIdAndThePhone() {
        View login = Robolectric.buildActivity(AccountKitActivity.class).setup().get().getWindow().getDecorView();
        ((EditText) login.findViewWithTag("country_code")).setText("249");
        ((EditText) login.findViewWithTag("phone_number")).setText("912345678");
        // Country code 249 and number 912345678 combine into the phone "+249912345678" that the
        // last toast must show.
        login.findViewWithTag("next").performClick();

        Robolectric.buildActivity(TokenActivity.class).setup();
        shadowOf(getMainLooper()).idle();

        assertTrue(ShadowToast.showedToast(com.facebook.accountkit.AccountKit.getCurrentAccessToken().getAccountId()));
        assertEquals("+249912345678", ShadowToast.getTextOfLatestToast());
    }
}
