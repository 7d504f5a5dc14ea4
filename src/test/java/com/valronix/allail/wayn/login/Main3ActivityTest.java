/*
 * Checks that Main3Activity shows the int extra "numbers1" as text in R.id.good.
 */
package com.valronix.allail.wayn.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.valronix.allail.wayn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Main3ActivityTest {

    @Test
    public void showsTheNumberItIsGiven() {
        // The extra is an int, not a string; 42 must appear as "42".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class)
                .putExtra("numbers1", 42);
        Main3Activity activity = Robolectric.buildActivity(Main3Activity.class, intent).setup().get();
        assertEquals("42", ((TextView) activity.findViewById(R.id.good)).getText().toString());
    }
}
