/*
 * Drives the land-listing screens end to end in Robolectric against the local backend that
 * BackendRule starts before every test, using the helpers shared with MainActivityTest. Each test
 * seeds the backend with `server.insert`, opens a screen the way the app would, either from its
 * real intent or one built by hand, and then taps, types or calls handlers directly. It then polls
 * with `BackendRule.idleUntil` until the backend or the UI reaches the expected state. Intents are
 * handed between screens by popping them from Robolectric's started-activity queue, so each hop is
 * checked against the class the app really started.
 */
package com.valronix.allail.wayn;

import static com.valronix.allail.wayn.MainActivityTest.markers;
import static com.valronix.allail.wayn.MainActivityTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.Backend;
import backend.BackendRule;

import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.widget.ShareButton;
import com.valronix.allail.wayn.list.NewsDetailsActivity;
import com.valronix.allail.wayn.list.NewsListActivityMain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

/** Land listings (category 0) against the backend stand-in, from the screens that the program opens. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LandListingsTest {

    /**
     * One number serves as the user's phone, the saved username, the listing's "password" field
     * and Register2's numbers8 extra, so the lookups by phone all meet on the same record.
     */
    private static final String PHONE = "+249912345678";

    /**
     * JUnit only applies rules held in public fields; `backend.start()` returns the server the
     * tests seed and read.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    private Backend server;

    @Before
    public void setUp() throws Exception {
        server = backend.start();
    }

    /** The logged-in user, id 1, with one listing so far. */
    private void signIn() {
        // The "count" of "1" is the baseline: registering a listing must raise it to "2" and
        // removing the only listing must bring it to "0".
        server.insert("/Users/usersinfo.php", record("name", "Amna Ali", "phone", PHONE, "count", "1", "dirname", "dir1",
                "location", "Sudan", "dateEnd", "2099-01-31-12-00-00"));
        // Saving the phone as username is what lets the screens resolve this record as the current
        // user.
        UsernamePrefs.saveUsername(RuntimeEnvironment.getApplication(), PHONE);
    }

    /** A land listing of that user, with a photo (its bytes don't matter here). */
    private void addLand(String iduser, String title) {
        // The "counteye" of "4" is the view count that opening the details must raise to "5"; the
        // coordinates match the ones register() passes.
        server.insert("/Earth/markers.php", record("iduser", iduser, "nama", title, "name", "Amna Ali", "password",
                PHONE, "lat", "15.6", "lng", "32.5", "space", "500", "price", "20000", "echecked", "meter₂", "checkBox",
                "Yes search certificate", "photo", "AAAA", "photoName", "p1", "dirName", "dir1", "counteye", "4",
                "dateend", "2099-01-31-12-00-00"));
    }

    /**
     * The JSONException is rethrown unchecked so the method can be called inside the lambdas given
     * to idleUntil.
     */
    private JSONArray lands() {
        try {
            return new JSONObject(server.list("/Earth/markers.php")).getJSONArray("users");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The greedy leading `.*` makes the capture the last "count" value in the listing, e.g.
     * `{"users":[{"count":"2",...}]}` gives "2"; with no match the whole response is returned
     * unchanged, so an equality check then fails.
     */
    private String userCount() {
        return server.list("/Users/usersinfo.php").replaceAll(".*\"count\":\"(-?\\d+)\".*", "$1");
    }

    /** The screen that from opened last, built from the intent that from sent. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the next
        // one; if nothing was started it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned screen has already run its
        // loading code with the app's own extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A gallery pick's answer: a small picture in the app's files. */
    private static Intent photo(Activity activity) throws Exception {
        // Writing to the cache dir and closing the stream before building the Uri gives the
        // screens a real, complete 40x30 PNG to read as if picked from the gallery.
        File file = new File(activity.getCacheDir(), "plot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Register2 as LocationPickerClickListener opens it for the signed-in user. */
    private static Register2 register() {
        // Coordinates and "dir1" match signIn and addLand, so the new listing lands in the same
        // user's directory.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Register2.class).putExtra("numbers1", 15.6)
                .putExtra("numbers2", 32.5).putExtra("numbers3", 1).putExtra("numbers4", "dir1").putExtra("numbers5", 1)
                .putExtra("numbers6", "Amna Ali").putExtra("numbers7", "Plot by the Nile").putExtra("numbers8", PHONE)
                .putExtra("numbers9", "Sudan").putExtra("numbers10", 3);
        return Robolectric.buildActivity(Register2.class, intent).setup().get();
    }

    @Test
    public void registersALandListingWithItsPhoto() throws Exception {
        signIn();
        Register2 register = register();
        // Request code 1 is the one all three forms here are fed a picture with.
        register.onActivityResult(1, Activity.RESULT_OK, photo(register));
        type(register, R.id.EDSpace, "500");
        type(register, R.id.EDPrice, "20000");
        type(register, R.id.EDDetails, "By the river");
        ((RadioButton) register.findViewById(R.id.meter)).setChecked(true);
        // The save handler is called directly with a null View instead of clicking a button.
        register.edit(null);
        // Both conditions are needed: the listing row is stored and the user's count rises from 1
        // to 2.
        BackendRule.idleUntil(() -> server.list("/Earth/markers.php").contains("Plot by the Nile")
                && server.list("/Users/usersinfo.php").contains("\"count\":\"2\""));
        JSONObject land = lands().getJSONObject(0);
        assertEquals("1", land.getString("iduser"));
        assertEquals("dir1", land.getString("dirName"));
        // A 200 from the stored photo URL shows the picture was uploaded and is served, not just
        // named.
        assertEquals(200, ((HttpURLConnection) new URL(land.getString("photo")).openConnection()).getResponseCode());
        MainActivity map = opened(register, MainActivity.class);
        // Saving returns to the map, which must reload and show the new listing's marker.
        BackendRule.idleUntil(() -> map.mainMap != null && markers(map).contains("Plot by the Nile"));
    }

    @Test
    public void theLandListOpensTheDetailsAndCountsTheView() throws Exception {
        signIn();
        // Owner id "7" is not the signed-in user 1, so the listing appears in the general list.
        addLand("7", "Plot by the Nile");
        MainActivity map = MainActivityTest.start();
        // The list is opened only after the map has set `currency`, which the list uses to prefix
        // prices.
        BackendRule.idleUntil(() -> map.currency != null);
        map.openLandList();
        NewsListActivityMain list = opened(map, NewsListActivityMain.class);
        RecyclerView rows = list.findViewById(R.id.newsList);
        BackendRule.idleUntil(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A down/up pair 20 ms apart, 5 px inside the first row, is delivered as a tap to the
        // RecyclerView.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, row.getX() + 5, row.getY() + 5, 0));
        NewsDetailsActivity details = opened(list, NewsDetailsActivity.class);
        assertEquals("Plot by the Nile", text(details, R.id.t1));
        // The price is shown as a double after the currency prefix: "20000" becomes " SDG
        // 20000.0".
        assertEquals(" SDG 20000.0", text(details, R.id.t2));
        assertEquals("Yes search certificate", text(details, R.id.t6));
        // The seeded count of 4 plus this view shows 5, and the next line waits for the backend to
        // store the same value.
        assertEquals("5", text(details, R.id.noeyes));
        BackendRule.idleUntil(() -> server.list("/Earth/markers.php").contains("\"counteye\":\"5\""));
    }

    @Test
    public void theLandListWithoutListingsEndsItsLoading() throws Exception {
        // No listings are seeded; numbers1 carries the currency prefix the map would normally
        // pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityMain.class).putExtra("numbers1", " SDG ");
        NewsListActivityMain list = Robolectric.buildActivity(NewsListActivityMain.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.newsList);
        BackendRule.idleUntil(() -> rows.getAdapter() != null);
        assertEquals(0, rows.getAdapter().getItemCount());
        // getLatestDialog would be null if no loading dialog was ever shown, so this also requires
        // that one appeared and was then closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sharingALargeListingTellsItsAreaInPlainDigitsAndItsUnit() throws Exception {
        // as NewsListMainClickListener opens it for a farm of 25,000,000 acres
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class)
                .putExtra("news_headline", "Farm by the Nile").putExtra("news_pub_date", " SDG 90000.0").putExtra("news_imge", "a")
                .putExtra("space", 25000000.0).putExtra("check", "acre").putExtra("checkbox", "Yes search certificate");
        // Double.toString(25000000.0) is "2.5E7", so these checks prove the area is formatted in
        // plain digits.
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        assertEquals("25000000.0 acre", text(details, R.id.t3));
        ShareOpenGraphContent shared = (ShareOpenGraphContent) ((ShareButton) details.findViewById(R.id.fb_share_button)).getShareContent();
        // The details screen keeps the ".0" in the shared description, while the map's screens
        // drop it and use "book" instead of "place" as the object key.
        assertEquals("المساحة: 25000000.0 (acre)\nالسعر:  SDG 90000.0\n", shared.getAction().getObject("place").getString("og:description"));
        // the same farm from the map, read-only and as its owner sees it
        Intent fromMap = new Intent().putExtra("nu1", "Amna Ali").putExtra("nu3", "Farm by the Nile").putExtra("nu4", 25000000.0)
                .putExtra("nu5", 90000.0).putExtra("nu6", "acre").putExtra("nu7", "a").putExtra("nu8", "Yes search certificate")
                .putExtra("nu18", " SDG ");
        for (Class<? extends Activity> screen : Arrays.asList(PopulationCharts.class, PopulationChartsAd.class)) {
            // Copying fromMap and only changing its class gives both chart screens identical
            // extras.
            Activity charts = Robolectric.buildActivity(screen, new Intent(fromMap).setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
            shared = (ShareOpenGraphContent) ((ShareButton) charts.findViewById(R.id.fb_share_button)).getShareContent();
            assertEquals("المساحة: 25000000 (acre)\nالسعر:  SDG 90000.0\n", shared.getAction().getObject("book").getString("og:description"));
        }
    }

    /** Signed in with an own plot, "My plot": what tapping its marker among the map's own listings starts. */
    private Intent ownLand() throws Exception {
        signIn();
        addLand("1", "My plot");
        MainActivity map = MainActivityTest.start();
        // Waiting for userId 1 first matters: the own-listings filter needs to know the user
        // before it can pick that user's markers.
        BackendRule.idleUntil(() -> map.userId == 1 && !markers(map).isEmpty());
        // the bottom bar's "top": the user's own listings
        map.mapMode = 1;
        map.mainMap.clear();
        map.loadLandMarkersFiltered();
        BackendRule.idleUntil(() -> !markers(map).isEmpty());
        map.mainMap.performMarkerClick(map.mainMap.getMarkers().get(0));
        // The intent is returned unbuilt so each test can build a fresh PopulationChartsAd from it
        // as often as it needs.
        return shadowOf(map).getNextStartedActivity();
    }

    @Test
    public void ownLandListingFromTheMapIsEditedAndRemoved() throws Exception {
        Intent own = ownLand();
        // the owners' phones ("password") stay out of the device log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains("\"password\""));
        PopulationChartsAd ad = Robolectric.buildActivity(PopulationChartsAd.class, own).setup().get();
        assertEquals("My plot", text(ad, R.id.t1));
        ad.edit(null);
        Edit edit = opened(ad, Edit.class);
        edit.onActivityResult(1, Activity.RESULT_OK, photo(edit));
        type(edit, R.id.EDTitle, "My big plot");
        edit.edit(null);
        BackendRule.idleUntil(() -> server.list("/Earth/markers.php").contains("My big plot"));
        // A fresh screen is built from the same intent rather than reusing the one that launched
        // Edit.
        ad = Robolectric.buildActivity(PopulationChartsAd.class, own).setup().get();
        ad.delete(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Removing the only listing must also bring the user's count from 1 back to 0.
        BackendRule.idleUntil(() -> lands().length() == 0 && userCount().equals("0"));
    }

    @Test
    public void editingOrRemovingAListingGoneMeanwhileSaysSo() throws Exception {
        Intent own = ownLand();
        // The listing is removed on the backend behind the screens' backs before they try to edit
        // or delete it.
        EditUserInfowTest.post("https://server.example/insert/remove.php", "id=1");
        PopulationChartsAd ad = Robolectric.buildActivity(PopulationChartsAd.class, own).setup().get();
        ad.edit(null);
        Edit edit = opened(ad, Edit.class);
        edit.onActivityResult(1, Activity.RESULT_OK, photo(edit));
        edit.edit(null);
        // The saving dialog is captured right after the call, before the save completes and can
        // close it.
        Dialog saving = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !saving.isShowing());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        ad = Robolectric.buildActivity(PopulationChartsAd.class, own).setup().get();
        ad.delete(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper first lets the removing dialog appear, otherwise getLatestDialog
        // would still return the earlier dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog removing = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !removing.isShowing());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    /** Edit as PopulationChartsAd opens it for the user's land listing 1, "My plot", with this picture. */
    private static Edit edit(String imageUrl) {
        // Extras nu1 to nu14 mirror those PopulationChartsAd passes, for listing id 1 with the
        // same values addLand stores.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Edit.class).putExtra("nu1", "Amna Ali")
                .putExtra("nu2", PHONE).putExtra("nu3", "My plot").putExtra("nu4", 500.0).putExtra("nu5", 20000.0)
                .putExtra("nu6", "meter₂").putExtra("nu7", imageUrl).putExtra("nu8", "Yes search certificate")
                .putExtra("nu9", 1).putExtra("nu10", "p1").putExtra("nu11", 15.6).putExtra("nu12", 32.5)
                .putExtra("nu13", "dir1").putExtra("nu14", "By the river");
        return Robolectric.buildActivity(Edit.class, intent).setup().get();
    }

    @Test
    public void editingAListingWithoutAPictureOrWhosePictureFailsToLoad() throws Exception {
        signIn();
        addLand("1", "My plot");
        // The failing picture URL must still close the progress dialog once the load fails.
        Edit failed = edit("http://listings.example/photos/none.jpg");
        // Picasso delivers its answers in batches, 200 ms apart
        BackendRule.idleUntil(() -> {
            // Advancing the main looper clock 50 ms per poll lets the delayed, batched delivery
            // run; a plain idle() would not move time forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !failed.progressDialog.isShowing();
        });
        // "a": the listing has no picture
        Edit edit = edit("a");
        // With "a" no picture load starts, so the progress dialog is not showing at all.
        assertFalse(edit.progressDialog.isShowing());
        // the camera answers without a picture
        edit.onActivityResult(1, Activity.RESULT_OK, null);
        type(edit, R.id.EDTitle, "My big plot");
        edit.edit(null);
        BackendRule.idleUntil(() -> server.list("/Earth/markers.php").contains("My big plot"));
        // Even with no new picture a photo URL is stored that the backend serves with 200.
        assertEquals(200, ((HttpURLConnection) new URL(lands().getJSONObject(0).getString("photo")).openConnection()).getResponseCode());
    }

    @Test
    public void someoneElsesLandListingFromTheMapOpensReadOnly() throws Exception {
        // No one is signed in and the owner is id 7, so the map opens the read-only
        // PopulationCharts.
        addLand("7", "Plot by the Nile");
        MainActivity map = MainActivityTest.start();
        BackendRule.idleUntil(() -> !markers(map).isEmpty());
        map.mainMap.performMarkerClick(map.mainMap.getMarkers().get(0));
        PopulationCharts charts = opened(map, PopulationCharts.class);
        assertEquals("Plot by the Nile", text(charts, R.id.t1));
        // The area is shown as a double followed by its unit, "500" becoming "500.0 meter₂".
        assertEquals("500.0 meter₂", text(charts, R.id.t3));
        assertEquals("Amna Ali", text(charts, R.id.t4));
        assertEquals(PHONE, text(charts, R.id.t5));
        assertEquals("Yes search certificate", text(charts, R.id.t6));
        charts.findViewById(R.id.t5).performClick();
        Intent dial = shadowOf(charts).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PHONE, dial.getDataString());
    }

    @Test
    public void uploadImageFragmentRegistersThroughRegisterLandTask() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadImageFragment.class);
        // Unlike Register2, every extra here is a String, including coordinates and numbers,
        // passed as numbers1 to numbers9.
        String[] values = {"Amna Ali", PHONE, "Plot in Omdurman", "15.6", "32.5", "300", "9000", "meter₂", "Yes search certificate"};
        for (int i = 0; i < values.length; i++) intent.putExtra("numbers" + (i + 1), values[i]);
        UploadImageFragment upload = Robolectric.buildActivity(UploadImageFragment.class, intent).setup().get();
        upload.onActivityResult(1, Activity.RESULT_OK, photo(upload));
        upload.findViewById(R.id.upload).performClick();
        BackendRule.idleUntil(() -> lands().length() == 1);
        JSONObject land = lands().getJSONObject(0);
        assertEquals("Plot in Omdurman", land.getString("nama"));
        assertEquals("Yes search certificate", land.getString("checkBox"));
        assertEquals(200, ((HttpURLConnection) new URL(land.getString("photo")).openConnection()).getResponseCode());
    }

    @Test
    public void savingWithAnEmptyFieldShakesTheFormAndSendsNothing() throws Exception {
        signIn();
        Register2 register = register();
        type(register, R.id.EDPrice, "20000");
        ((RadioButton) register.findViewById(R.id.meter)).setChecked(true);
        register.edit(null);
        // The error comes as a toast with a custom layout, so its text is read from the
        // toast_error view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_error);
        assertEquals("all fields are required", toast.getText().toString());
        // An animation on the form's root is the shake.
        assertNotNull(register.findViewById(R.id.activity_register).getAnimation());
        // The pause gives any request the save might have sent time to reach the backend before
        // checking that nothing was stored and the count stayed "1".
        Thread.sleep(300);
        assertEquals(0, lands().length());
        assertEquals("1", userCount());
    }
}
