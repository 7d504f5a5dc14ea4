/*
 * Registers one user through RegisterTask against a freshly started backend. It then reads the
 * user list back over a raw HTTP POST, the way the app fetches it, and checks each stored field
 * against the task's positional arguments.
 */
package com.valronix.allail.wayn.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import backend.BackendRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RegisterTaskTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aSignedUpUserIsListed() throws Exception {
        backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The assertions tie positions to fields: the second argument is name, the third phone,
        // the fourth location, the seventh dirname and the last dateEnd. The get call blocks up to
        // ten seconds so the record exists before the list is read.
        new RegisterTask(activity).execute("register", "Amna Ali", "+249912345678", "Sudan", "3", "0", "dir7", "1",
                "2026-12-15-10-00-00", "2027-01-14-10-00-00").get(10, TimeUnit.SECONDS);

        // A plain http URL; per the Backend class comment, it reaches the backend through the
        // JVM's http proxy settings, and only the path is matched.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://listings.example/Users/usersinfo.php").openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            // The "\A" delimiter makes the whole body one token; exactly one user is expected,
            // since the backend starts empty.
            JSONArray users = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("useri");
            assertEquals(1, users.length());
            JSONObject user = users.getJSONObject(0);
            assertEquals("Amna Ali", user.getString("name"));
            assertEquals("+249912345678", user.getString("phone"));
            assertEquals("Sudan", user.getString("location"));
            assertEquals("dir7", user.getString("dirname"));
            assertEquals("2027-01-14-10-00-00", user.getString("dateEnd"));
        }
    }
}
