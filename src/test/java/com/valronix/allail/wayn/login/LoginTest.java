/*
 * Drives the login and sign-up screens end to end under Robolectric. Each test confirms a phone
 * number in AccountKitActivity, opens Main2Activity or MainActivity, clicks through the forms, and
 * asserts on toasts, started intents, the saved username and the drawer header. Only tests that
 * need a server call backend.start(); the rest run without one. Requests and the UI updates they
 * cause finish asynchronously, so the tests wait through BackendRule.idleUntil, and seed blocks on
 * its task so records exist before any screen asks for them.
 */
package com.valronix.allail.wayn.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.BackendRule;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.valronix.allail.wayn.Conditions;
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.UsernamePrefs;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Confirms +249 912345678 in the Account Kit stand-in. */
    private static void confirm(Intent intent) {
        confirm(intent, "249", "912345678");
    }

    private static void confirm(Intent intent, String countryCode, String number) {
        // Builds the verification screen from the given intent (null as well, as the login tests
        // do) and finds its fields by view tag. The tests below expect the number confirmed by the
        // next click to be read later by Main2Activity instances built after this one.
        View screen = Robolectric.buildActivity(AccountKitActivity.class, intent).setup().get().getWindow().getDecorView();
        ((EditText) screen.findViewWithTag("country_code")).setText(countryCode);
        ((EditText) screen.findViewWithTag("phone_number")).setText(number);
        screen.findViewWithTag("next").performClick();
    }

    /** "Create account" on the login screen and the number confirmed: the sign-up screen, filled in. */
    private static Main2Activity signUpScreen(Intent intent) throws Exception {
        // Follows a new user's path: the createAccount click starts the verification activity,
        // whose intent is replayed through confirm and then answered with RESULT_OK and no data.
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        activity.findViewById(R.id.createAccount).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        confirm(started);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        // Returns only once the location field exists and holds text, so callers get the form
        // after its asynchronous filling.
        BackendRule.idleUntil(() -> activity.findViewById(R.id.location) != null
                && ((TextView) activity.findViewById(R.id.location)).length() > 0);
        return activity;
    }

    private static void seed(String phone) throws Exception {
        // Registers through the app's own RegisterTask on a blank activity. It blocks up to ten
        // seconds on the task's result so the record is on the server before any screen asks; a
        // slower answer throws TimeoutException and fails the test. Callers start the backend
        // first.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RegisterTask(activity).execute("register", "Omar", phone, "Sudan", "3", "0", "dir1", "1",
                "2026-12-15-10-00-00", "2027-01-14-10-00-00").get(10, TimeUnit.SECONDS);
    }

    private static String customToast() {
        // These messages sit in the toast's custom view under R.id.toast_error, so they are read
        // from that view rather than as the toast's plain text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_error)).getText().toString();
    }

    @Test
    public void aGuestsSearchInTheDrawerOpensTheLoginScreen() {
        // Granted before the activity starts, so the menu action is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity map = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) map.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.navSearch, 0);
        assertEquals(Main2Activity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createsAnAccount() throws Exception {
        backend.start();
        // A different number than confirm uses (+249911111111 against +249912345678). The list is
        // not empty, yet the confirmed number is new, so the flow signs up. restoresAnAccount
        // seeds the same number to reach the other branch.
        seed("+249911111111");
        MainActivity map = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) map.findViewById(R.id.navView)).getHeaderView(0).performClick();
        // Nothing was granted in this test, so the header click requests READ_PHONE_STATE.
        // Answering with the request code MainActivity last used lets it go on to start the login
        // screen.
        map.onRequestPermissionsResult(shadowOf(map).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Main2Activity activity = signUpScreen(shadowOf(map).getNextStartedActivity());
        // Code and number from confirm are joined behind a plus: "249" and "912345678" give
        // "+249912345678".
        assertEquals("+249912345678", ((TextView) activity.findViewById(R.id.mobileNumber)).getText().toString());

        ((EditText) activity.findViewById(R.id.fullName)).setText("Amna Ali");
        ((CheckBox) activity.findViewById(R.id.terms_conditions)).setChecked(true);
        activity.findViewById(R.id.signUpBtn).performClick();
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent that sign-up started is fed to a new MainActivity. Its drawer header fills in
        // asynchronously, hence the wait on the name.
        View header = ((NavigationView) Robolectric.buildActivity(MainActivity.class, next).setup().get()
                .findViewById(R.id.navView)).getHeaderView(0);
        TextView name = header.findViewById(R.id.navHeaderName);
        BackendRule.idleUntil(() -> name.length() > 0);
        assertEquals("Amna Ali", name.getText().toString());
        // The header shows the number without its country code, unlike mobileNumber above.
        assertEquals("912345678", ((TextView) header.findViewById(R.id.navHeaderPhone)).getText().toString());
    }

    @Test
    public void restoresAnAccount() throws Exception {
        backend.start();
        seed("+249912345678");
        // The confirmed number matches the seeded user, so the screen is expected to restore the
        // account and finish by itself, with no form filled in.
        Main2Activity activity = signUpScreen(null);
        BackendRule.idleUntil(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.account_has_been_restored), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsInWithTheVerifiedNumberOnly() throws Exception {
        confirm(null);
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        EditText number = activity.findViewById(R.id.mobileNumber);

        // The typed 911111111 differs from the confirmed 912345678. Without any backend.start(),
        // the mismatch alone must give the error toast and the shake, and must leave the username
        // empty.
        number.setText("911111111");
        activity.findViewById(R.id.loginBtn).performClick();
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.incorrect_phone_number), customToast());
        assertTrue(LoginFragment.shakeAnimation.hasStarted());
        assertEquals("", UsernamePrefs.getUsername(activity));

        number.setText("912345678");
        activity.findViewById(R.id.loginBtn).performClick();
        BackendRule.idleUntil(() -> activity.isFinishing());
        assertEquals("+249912345678", UsernamePrefs.getUsername(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsInWithATwoDigitCountryCode() throws Exception {
        backend.start();
        seed("+201012345678");
        // A two-digit code: "20" and "1012345678" give "+201012345678", the seeded number.
        confirm(null, "20", "1012345678");
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertNull(ShadowToast.getLatestToast()); // nothing typed yet, nothing incorrect

        ((EditText) activity.findViewById(R.id.mobileNumber)).setText("1012345678");
        activity.findViewById(R.id.loginBtn).performClick();
        BackendRule.idleUntil(() -> activity.isFinishing());
        assertEquals("+201012345678", UsernamePrefs.getUsername(activity));

        // Reopened, the login screen splits the saved number at its code, and the drawer shows the number.
        Main2Activity again = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The split must take two digits as the code here. A fixed three-digit split, right for
        // +249, would give "+201" and "012345678".
        assertEquals("+20", ((TextView) again.findViewById(R.id.mobileCode)).getText().toString());
        assertEquals("1012345678", ((TextView) again.findViewById(R.id.mobileNumber)).getText().toString());
        View header = ((NavigationView) Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.navView)).getHeaderView(0);
        BackendRule.idleUntil(() -> ((TextView) header.findViewById(R.id.navHeaderName)).length() > 0);
        assertEquals("1012345678", ((TextView) header.findViewById(R.id.navHeaderPhone)).getText().toString());
    }

    @Test
    public void signsUpTheFirstUserWithTheTypedLocation() throws Exception {
        // The backend starts empty, so this user is the first and only record afterwards.
        Backend server = backend.start();
        Main2Activity activity = signUpScreen(null);
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // no users: the loading ends
        ((EditText) activity.findViewById(R.id.fullName)).setText("Amna Ali");
        ((EditText) activity.findViewById(R.id.location)).setText("Khartoum");
        ((CheckBox) activity.findViewById(R.id.terms_conditions)).setChecked(true);
        activity.findViewById(R.id.signUpBtn).performClick();
        BackendRule.idleUntil(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.successfully_registered), ShadowToast.getTextOfLatestToast());

        // Reads the table straight from the server object, not over HTTP. The typed location
        // replaced what the form held, and the first user is expected to get dirname dir1.
        JSONObject user = new JSONObject(server.list("/Users/usersinfo.php")).getJSONArray("useri").getJSONObject(0);
        assertEquals("Khartoum", user.getString("location"));
        assertEquals("dir1", user.getString("dirname"));
    }

    @Test
    public void aFailedUserListOrSignUpSaysSo() throws Exception {
        // No server: the user list and the sign-up fail.
        Main2Activity activity = signUpScreen(null);
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A malformed list ends the loading too.
        SignUpFragment fragment = (SignUpFragment) activity.getSupportFragmentManager().findFragmentByTag("SignUp_Fragment");
        // An inner RegisterDataTask needs the fragment as its outer instance. onPreExecute creates
        // its progress dialog, and a non-JSON body passed through UserInfoListener and
        // SignUpAccountCallback must dismiss that dialog rather than leave the screen loading.
        SignUpFragment.RegisterDataTask loading = fragment.new RegisterDataTask(activity);
        loading.onPreExecute();
        new UserInfoListener(new SignUpAccountCallback(loading)).onResponse("<html>Service unavailable</html>");
        assertFalse(loading.progressDialog.isShowing());

        ((EditText) activity.findViewById(R.id.fullName)).setText("Amna Ali");
        ((CheckBox) activity.findViewById(R.id.terms_conditions)).setChecked(true);
        activity.findViewById(R.id.signUpBtn).performClick();
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A failed sign-up only reports the error; nothing is started and the screen stays open
        // for another try.
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void opensTheTermsFromTheSignUpForm() throws Exception {
        Main2Activity activity = signUpScreen(null);
        activity.findViewById(R.id.condition).performClick();
        Conditions terms = Robolectric.buildActivity(Conditions.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Relies on the terms layout: the content view's first child is a container whose first
        // child is the text. Any other shape makes these casts throw ClassCastException.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(terms.getString(R.string.terms_and_conditions), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void refusesAnIncompleteSignUp() throws Exception {
        backend.start();
        Main2Activity activity = signUpScreen(null);
        // signUpScreen has already filled the location and number. So this first refusal is for
        // the empty name, and the next one, with the name typed, is for the unchecked terms: the
        // required-fields check comes first.
        activity.findViewById(R.id.signUpBtn).performClick();
        assertEquals(activity.getString(R.string.all_fields_are_required), customToast());

        ((EditText) activity.findViewById(R.id.fullName)).setText("Amna Ali");
        activity.findViewById(R.id.signUpBtn).performClick();
        assertEquals(activity.getString(R.string.please_accept_the_terms_and_conditions), customToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
