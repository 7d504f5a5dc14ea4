/*
 * Covers the houses category end to end against the fake backend. The tests register a house from
 * the map with a photo, list houses and open one, call another owner, and edit and delete one's
 * own house. They also cover the failures: an empty field, an empty list, refused changes, a
 * missing photo and a stopped server. seed and start post directly to the backend's insert
 * scripts, start signs the user in, and tapHouse and openRegister walk the screens. list, houses
 * and userCount read the server state back as JSON for the assertions. Tests that use openRegister
 * need StreetGeocoder so the picked point is named "Nile Street".
 */
package com.valronix.allail.wayn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valronix.allail.wayn.house.EditHouse;
import com.valronix.allail.wayn.house.NewsDetailsActivityH;
import com.valronix.allail.wayn.house.NewsListActivityHMain;
import com.valronix.allail.wayn.house.PopulationChartsAdH;
import com.valronix.allail.wayn.house.PopulationChartsH;
import com.valronix.allail.wayn.house.RegisterHouse;

import backend.Backend;
import backend.BackendRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HousesTest {

    /**
     * A new backend for each test. Every test calls start before any helper posts to it.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Unlike the helper in EditUserInfowTest, this one sets POST explicitly and turns every
     * failure into a RuntimeException, so it can be called inside wait lambdas.
     */
    static String post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream()) {
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The server answers with a JSON object. Only the array under the given key is returned.
     */
    static JSONArray list(String path, String key) {
        try {
            return new JSONObject(post("http://listings.example/" + path, "")).getJSONArray(key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The house listings are stored under the key "usersh".
     */
    static JSONArray houses() {
        return list("House/markers.php", "usersh");
    }

    /**
     * Only the first user's count is read, because these tests register a single user.
     */
    static String userCount() {
        return list("Users/usersinfo.php", "useri").optJSONObject(0).optString("count");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A house of user 1 on the server as RegisterHouseTask sends it, with its ten photos. */
    static void seed(String title, String phone) {
        // A full house with all ten photo slots filled.
        seed(title, phone, 10);
    }

    /** The same house with only its first photos (the others empty). */
    static void seed(String title, String phone, int photos) {
        // One 40×30 JPEG at quality 50 is used as the image for every photo slot.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 50, jpeg);
        // Owner 1 with price 90000 and space 300. These values come back later as " SDG 90000.0"
        // and "300.0" on the screens.
        String form = "iduser=1&name=Amna+Ali&phone=" + Uri.encode(phone) + "&nama=" + Uri.encode(title)
                + "&lat=15.5&lng=32.5&space=300&price=90000&echecked=Sale&details=garden&checkBox=x"
                + "&date=01%2F02%2F2026&rooms=4&floors=2&wc=3&dirName=dir7";
        // NO_WRAP keeps the Base64 text on one line. Uri.encode then protects its '+', '/' and '='
        // inside the form.
        String photo = Uri.encode(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        // Slots 1 to photos get a "photoN" and a "photoNameN" field. For example, photos = 9 sends
        // slots 1–9 and leaves the tenth out entirely.
        for (int i = 1; i <= photos; i++) form += "&photo" + i + "=" + photo + "&photoName" + i + "=p" + i;
        post("http://houses.example/insert/registerH.php", form);
    }

    /** The program's start for Amna (user 1, 4 listings), once her info and the map are there. */
    static MainActivity start() throws Exception {
        // count=4 is the starting point for the later checks: a registration must make it "5" and
        // a deletion "3".
        post("https://backend.example/insert/registerU.php", "name=Amna+Ali&phone=%2B249912345678&count=4&dirname=dir7&location=Sudan");
        // The saved username is the registered phone, which ties the device to that server record.
        UsernamePrefs.saveUsername(RuntimeEnvironment.getApplication(), "+249912345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tests read prices with the currency prefix " SDG ", so the currency must be set
        // before they go on.
        BackendRule.idleUntil(() -> main.mainMap != null && main.currency != null);
        return main;
    }

    /** The houses tab in the given map mode (1: one's own); a tap on its one marker opens this. */
    static Intent tapHouse(MainActivity main, int mapMode) throws Exception {
        // The mode must be set before the tab is selected so the marker click uses it. Mode 1
        // opens PopulationChartsAdH and mode 0 opens PopulationChartsH.
        main.mapMode = mapMode;
        main.getSupportActionBar().getTabAt(1).select();
        // Each test that uses this seeds exactly one house, so one marker means the tab has
        // loaded.
        BackendRule.idleUntil(() -> main.mainMap.getMarkers().size() == 1);
        main.mainMap.performMarkerClick(main.mainMap.getMarkers().get(0));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The screen as Amna reaches it from the map: the houses tab, sale, the picker (StreetGeocoder). */
    static RegisterHouse openRegister() throws Exception {
        // This calls start, so the backend must already be running. Tab 1 is the houses tab.
        RegisterHouse activity = Robolectric.buildActivity(RegisterHouse.class, BottomNavigationTest.pickPoint(start(), 1))
                .setup().get();
        // Every numeric field gets "3", so any empty field is one a test cleared on purpose.
        for (int id : new int[] {R.id.EDSpace, R.id.EDPrice, R.id.EDDetails, R.id.EDRooms, R.id.EDFloors, R.id.EDWc}) {
            ((EditText) activity.findViewById(id)).setText("3");
        }
        // The sale radio button is what makes the house's "echecked" become "Sale".
        activity.findViewById(R.id.sale).performClick();
        return activity;
    }

    @Test
    @Config(shadows = BottomNavigationTest.StreetGeocoder.class)
    public void registersAHouseWithItsPhotoAndCountsIt() throws Exception {
        backend.start();
        RegisterHouse activity = openRegister();
        // Ticking the box is stored as "Yes search certificate".
        activity.findViewById(R.id.checkBox).performClick();

        // The PNG in the cache directory plays the image the gallery returns.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera permission is granted first, so the tap is expected to show the source
        // chooser dialog right away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.imageView3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Choosing item 1 in the chooser must start an ACTION_PICK gallery request.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries the file URI, which fills the third slot because imageView3 was
        // tapped.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        activity.edit(null);
        // peekNextStartedActivity does not consume the intent, which the next line still reads.
        // The count must go from 4 to 5.
        BackendRule.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null && userCount().equals("5"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSONObject house = houses().getJSONObject(0);
        // The house's title comes from StreetGeocoder's street, not from a typed name.
        assertEquals("Nile Street", house.getString("nama"));
        assertEquals("1", house.getString("iduser"));
        assertEquals("dir7", house.getString("dirName"));
        // "countryU" comes from the user's location "Sudan" set in start.
        assertEquals("Sudan", house.getString("countryU"));
        assertEquals("Sale", house.getString("echecked"));
        assertEquals("Yes search certificate", house.getString("checkBox"));
        // photoName3 starts with the picked file's name.
        assertTrue(house.getString("photoName3").startsWith("garden.png"));
        // The stored photo fields are addresses the backend serves. Slot 1 must also return
        // content even though only slot 3 was picked.
        assertTrue(post(house.getString("photo3"), "").length() > 0);
        assertTrue(post(house.getString("photo1"), "").length() > 0);
    }

    /**
     * Two houses from different phones. The list must show them newest first, and opening one must
     * add a view on the server.
     */
    @Test
    public void listsTheHousesAndOpensOneCountingTheView() throws Exception {
        backend.start();
        seed("Old house", "+249900000001");
        seed("New house", "+249900000002");
        MainActivity main = start();
        main.openHousesList();
        NewsListActivityHMain activity = Robolectric.buildActivity(NewsListActivityHMain.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.newsList);
        BackendRule.idleUntil(() -> list.getAdapter() != null);
        // One more second of main-looper time lets the rows be bound and laid out before they are
        // counted and read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // "New house" was seeded second yet is the first row, so the list puts the newest house
        // first.
        assertEquals("New house", ((TextView) row.findViewById(R.id.newsHeadline)).getText().toString());
        assertEquals(" SDG 90000.0", ((TextView) row.findViewById(R.id.pubDate)).getText().toString());

        // A down event and an up event 50 ms later at the row's height act as a tap on that row.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, row.getTop() + 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, row.getTop() + 10, 0));
        Activity details = Robolectric.buildActivity(NewsDetailsActivityH.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        assertEquals("New house", text(details, R.id.t1));
        assertEquals("+249900000002", text(details, R.id.t5));
        // The details screen shows one view. On the server, index 1 is "New house", the second one
        // seeded, and its counteye must become "1".
        assertEquals("1", text(details, R.id.noeyes));
        BackendRule.idleUntil(() -> houses().optJSONObject(1).optString("counteye").equals("1"));
    }

    @Test
    public void someoneElsesHouseFromTheMapCallsItsOwner() throws Exception {
        backend.start();
        // The seeded phone differs from the signed-in one, and mode 0 is used, so the other-owner
        // screen opens.
        seed("House by the Nile", "+249900000001");
        Activity charts = Robolectric.buildActivity(PopulationChartsH.class, tapHouse(start(), 0)).setup().get();
        assertEquals("House by the Nile", text(charts, R.id.t1));
        assertEquals(" SDG 90000.0", text(charts, R.id.t2));
        // Space is shown as a double followed by the localized meter word and a trailing space.
        assertEquals("300.0 " + charts.getString(R.string.meter) + " ", text(charts, R.id.t3));

        charts.findViewById(R.id.t5).performClick();
        Intent dial = shadowOf(charts).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number, so no call permission is involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+249900000001", dial.getDataString());
    }

    @Test
    public void ownHouseIsEditedThenDeleted() throws Exception {
        backend.start();
        seed("My house", "+249912345678");
        Intent mine = tapHouse(start(), 1);
        // Mode 1 opens the owner's screen with its edit and delete actions.
        PopulationChartsAdH charts = Robolectric.buildActivity(PopulationChartsAdH.class, mine).setup().get();
        assertEquals("My house", text(charts, R.id.t1));

        charts.edit(null);
        EditHouse edit = Robolectric.buildActivity(EditHouse.class, shadowOf(charts).getNextStartedActivity()).setup().get();
        // The editor's loading dialog closes once the photos have been loaded. Edits made before
        // then are not expected to hold.
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) edit.findViewById(R.id.EDTitle)).setText("Renovated house");
        ((EditText) edit.findViewById(R.id.EDPrice)).setText("120000");
        edit.edit(null);
        BackendRule.idleUntil(() -> houses().optJSONObject(0).optString("nama").equals("Renovated house"));
        // The price is stored exactly as typed, with no ".0".
        assertEquals("120000", houses().getJSONObject(0).getString("price"));

        // A new owner screen is built from the same intent, which still carries the house's data.
        charts = Robolectric.buildActivity(PopulationChartsAdH.class, mine).setup().get();
        charts.delete(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The house is gone and the owner's count has dropped from 4 to 3.
        BackendRule.idleUntil(() -> houses().length() == 0 && userCount().equals("3"));
    }

    @Test
    @Config(shadows = BottomNavigationTest.StreetGeocoder.class)
    public void anEmptyFieldShakesTheFormAndSendsNothing() throws Exception {
        backend.start();
        RegisterHouse activity = openRegister();
        ((EditText) activity.findViewById(R.id.EDPrice)).setText("");

        activity.edit(null);

        // The error comes as a toast with a custom view, whose text sits in toast_error.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_error);
        assertEquals("all fields are required", toast.getText().toString());
        // An animation on the form's root is the shake.
        assertTrue(activity.findViewById(R.id.activity_register_house).getAnimation() != null);
        // No dialog was ever shown, because validation stops the save before any progress dialog
        // or request. The server confirms that no house was stored.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, houses().length());
    }

    @Test
    public void anEmptyListIsShownAndFreesTheScreen() throws Exception {
        backend.start();
        // With no seed, the server has no houses to list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityHMain.class).putExtra("numbers1", "$");
        NewsListActivityHMain activity = Robolectric.buildActivity(NewsListActivityHMain.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.newsList);
        BackendRule.idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        // Even with zero rows, the loading dialog must have closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changesTheServerRefusesSayErrorAndFreeTheScreen() throws Exception {
        backend.start();
        seed("My house", "+249912345678");
        Intent mine = tapHouse(start(), 1);
        // The removal below makes the server answer this screen's save and delete with 404.
        PopulationChartsAdH charts = Robolectric.buildActivity(PopulationChartsAdH.class, mine).setup().get();
        charts.edit(null);
        EditHouse edit = Robolectric.buildActivity(EditHouse.class, shadowOf(charts).getNextStartedActivity()).setup().get();
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Meanwhile the house was removed elsewhere: the server answers the edit and the removal with 404.
        post("http://listings.example/insert/removeH.php", "id=1");

        edit.edit(null);
        // The saving dialog is captured right after the call, so the wait watches that dialog and
        // not one opened later.
        Dialog saving = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !saving.isShowing());
        assertEquals(edit.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        charts = Robolectric.buildActivity(PopulationChartsAdH.class, mine).setup().get();
        charts.delete(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the removal's progress dialog open. Without it the latest dialog could still
        // be the closed confirm dialog, and the wait would end at once.
        shadowOf(getMainLooper()).idle();
        Dialog removing = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !removing.isShowing());
        assertEquals(edit.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // The refused removal must never show the success toast, not even alongside the error.
        assertFalse(ShadowToast.showedToast(edit.getString(R.string.successfully_deleted)));
    }

    @Test
    public void aMissingTenthPhotoFreesTheEditScreenAndAnEmptyPhotoAnswerChangesNothing() throws Exception {
        backend.start();
        // Only nine photos are stored, so the editor gets no address for the tenth slot.
        seed("My house", "+249912345678", 9);
        PopulationChartsAdH charts = Robolectric.buildActivity(PopulationChartsAdH.class, tapHouse(start(), 1)).setup().get();
        charts.edit(null);
        EditHouse edit = Robolectric.buildActivity(EditHouse.class, shadowOf(charts).getNextStartedActivity()).setup().get();
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A photo answer without an image (no data, no pending camera uri, as after a restart) is ignored.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The tenth slot is the one the server has no photo for.
        edit.findViewById(R.id.imageView10).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // A result with null data after the camera choice, with no camera URI pending, is the
        // answer that must be ignored.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, null);

        // Without its tenth photo the edit is not sent: the screen says so and the house stays.
        ((EditText) edit.findViewById(R.id.EDPrice)).setText("120000");
        // The error toast is shown at once with no wait, and the server price stays 90000, so
        // nothing was sent.
        edit.edit(null);
        assertEquals(edit.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals("90000", houses().getJSONObject(0).getString("price"));
    }

    @Test
    @Config(shadows = BottomNavigationTest.StreetGeocoder.class)
    public void anEmptyPhotoAnswerChangesNothingAndAFailedRegistrationSaysError() throws Exception {
        Backend server = backend.start();
        RegisterHouse activity = openRegister();
        // A photo answer without an image (no data, no pending camera uri, as after a restart) is ignored.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.imageView3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);

        // The server is stopped after the screen is fully open, so only the save's request fails.
        server.stop();
        activity.edit(null);
        // The saving dialog is captured right after the save, so the wait follows that dialog
        // until the failure closes it.
        Dialog saving = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !saving.isShowing());
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
