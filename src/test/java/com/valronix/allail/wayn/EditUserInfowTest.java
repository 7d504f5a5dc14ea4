/*
 * Drives EditUserInfow, the screen that edits the user's name, phone and location. The first test
 * opens it with no confirmed phone and an id the server does not know, and expects a toast for
 * each failure. The second registers a user over HTTP, saves the username and an AccountKit login,
 * and reaches the screen through MainActivity's drawer. After editing and saving, it reads the
 * server's user list back to confirm the change.
 */
package com.valronix.allail.wayn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.EditText;

import backend.BackendRule;

import com.facebook.accountkit.internal.AccountKitController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EditUserInfowTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Setting doOutput makes HttpURLConnection send a POST with the form as its body. Scanner with
     * the "\A" delimiter reads the whole answer as one token, and an empty answer makes next
     * throw.
     */
    static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aFailedLoginOrSaveSaysSo() throws Exception {
        backend.start();
        // "numbers1" is the user id, "numbers2" the name and "numbers3" the location, the extras
        // the screen is opened with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserInfow.class).putExtra("numbers1", 1)
                .putExtra("numbers2", "Amna Ali").putExtra("numbers3", "Sudan");
        EditUserInfow edit = Robolectric.buildActivity(EditUserInfow.class, intent).setup().get();
        // The toast is read once the loading dialog has closed. No AccountKit login is stored in
        // this test, unlike the next one.
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No account: no phone number has been confirmed", ShadowToast.getTextOfLatestToast());
        // user 1 is not on the server
        ((EditText) edit.findViewById(R.id.mobileNumber)).setText("+249912345678");
        ((EditText) edit.findViewById(R.id.fullName)).setText("Amna Ali");
        ((EditText) edit.findViewById(R.id.location)).setText("Sudan");
        // Saving for user 1, who is not on the server, must end in the "error" toast.
        edit.findViewById(R.id.EditUpBtn).performClick();
        BackendRule.idleUntil(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savesTheNewNameAndLocationAndReturnsToTheMap() throws Exception {
        backend.start();
        // "%2B" is the form-encoded "+" of the phone, so the registered phone matches the username
        // saved next.
        post("https://backend.example/insert/registerU.php", "name=Amna Ali&phone=%2B249912345678&location=Sudan");
        Application app = RuntimeEnvironment.getApplication();
        UsernamePrefs.saveUsername(app, "+249912345678");
        // The AccountKit preferences receive an account id, country code and national number,
        // which together make up the confirmed phone. commit writes them synchronously, before
        // MainActivity starts.
        AccountKitController.preferences().edit().putString(AccountKitController.ACCOUNT_ID, "7").putString(AccountKitController.COUNTRY_CODE, "249")
                .putString(AccountKitController.NUMBER, "912345678").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        BackendRule.idleUntil(() -> main.userId != 0);
        // Activities started while the map loaded are cleared, so the next reads return only what
        // the drawer starts.
        shadowOf(main).clearNextStartedActivities();
        Menu drawer = ((NavigationView) main.findViewById(R.id.navView)).getMenu();
        drawer.performIdentifierAction(R.id.navCallMe, 0);
        // The CallMe entry passes the user's location, "Sudan", as "numbers1".
        assertEquals("Sudan", shadowOf(main).getNextStartedActivity().getStringExtra("numbers1"));
        drawer.performIdentifierAction(R.id.navEditUser, 0);

        EditUserInfow edit = Robolectric.buildActivity(EditUserInfow.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.fullName);
        // The name field fills only after the user's record has loaded.
        BackendRule.idleUntil(() -> name.length() > 0);
        assertEquals("Amna Ali", name.getText().toString());
        name.setText("Amna Osman");
        ((EditText) edit.findViewById(R.id.location)).setText("Khartoum");
        edit.findViewById(R.id.EditUpBtn).performClick();

        // The save starts MainActivity straight away, before the server is known to hold the
        // change, so the server is polled below.
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        String users = "http://listings.example/Users/usersinfo.php";
        // post throws checked exceptions, which the wait's lambda cannot throw, so they are
        // wrapped in an unchecked one.
        BackendRule.idleUntil(() -> {
            try {
                return post(users, "").contains("\"name\":\"Amna Osman\",\"phone\":\"+249912345678\",\"location\":\"Khartoum\"");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
