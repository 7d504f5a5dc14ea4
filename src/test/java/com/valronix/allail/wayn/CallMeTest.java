/*
 * Opens CallMe with a country name in "numbers1" and checks that the office contacts for that
 * country are filled in from the server. When no backend was started, the screen must instead warn
 * about the internet connection.
 */
package com.valronix.allail.wayn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallMeTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The country goes in the "numbers1" extra, the same key the map's drawer uses for the user's
     * location.
     */
    private CallMe open(String country) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallMe.class).putExtra("numbers1", country);
        return Robolectric.buildActivity(CallMe.class, intent).setup().get();
    }

    @Test
    public void showsTheOfficeOfTheCountry() throws Exception {
        backend.start();
        CallMe activity = open("Egypt");
        TextView phone = activity.findViewById(R.id.t1);
        // The contact fields fill only after the server has answered, so the test waits for the
        // first one.
        BackendRule.idleUntil(() -> phone.length() > 0);
        assertEquals("+20 200 000 401", phone.getText().toString());
        assertEquals("+20 200 000 402", ((TextView) activity.findViewById(R.id.t2)).getText().toString());
        assertEquals("cairo@wayn.example", ((TextView) activity.findViewById(R.id.t4)).getText().toString());
    }

    @Test
    public void warnsWhenTheServerIsDown() throws Exception {
        // backend.start is not called here, so the screen's request fails.
        CallMe activity = open("Egypt");
        BackendRule.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
