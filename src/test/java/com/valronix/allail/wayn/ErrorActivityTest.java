/*
 * ErrorActivity shows, as a toast, the message of the AccountKitError passed under its error
 * extra. The test only sets the activity up and reads the latest toast.
 */
package com.valronix.allail.wayn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    @Test
    public void toastsTheErrorItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("HELLO_TOKEN_ACTIVITY_ERROR_EXTRA", new com.facebook.accountkit.AccountKitError("Phone number not confirmed"));
        Robolectric.buildActivity(ErrorActivity.class, intent).setup();
        assertEquals("Phone number not confirmed", ShadowToast.getTextOfLatestToast());
    }
}
