package com.valronix.allail.wayn.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.BackendRule;

import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.UsernamePrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BuildingsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    Backend server;

    @Before
    public void setUp() {
        setUpScreens();
    }

    /** What the screens need: the camera and storage permissions. */
    public static void setUpScreens() {
        // Called before each test so that the photo dialog's camera and storage paths are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A small PNG file, as a camera or the gallery gives. */
    public static File png() throws Exception {
        File file = File.createTempFile("photo", ".png");
        // A 40x30 black image written to a fresh temp file whose name starts with "photo".
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** User 1, logged in, with one listing so far; and a building of user iduser with ten photos. */
    public static void seed(Backend server, String iduser) throws Exception {
        Map<String, String> user = new HashMap<>();
        user.put("name", "Amna");
        user.put("phone", "+249912345678");
        // The user starts with count 1.
        user.put("count", "1");
        user.put("dirname", "dir1");
        user.put("dateEnd", "2099-01-31-12-00-00");
        server.insert("/Users/usersinfo.php", user);
        // The username saved on the device is the same phone as the user record.
        UsernamePrefs.saveUsername(RuntimeEnvironment.getApplication(), "+249912345678");
        Map<String, String> building = new HashMap<>();
        String[] fields = {"iduser", iduser, "name", "Amna", "phone", "0912345678", "nama", "Nile Tower", "lat", "15.55",
                "lng", "32.53", "space", "500", "price", "90000", "echecked", "Sale", "details", "Near the river",
                "dirName", "dir1", "apartments", "12", "floors", "6", "counteye", "3", "date", "01/02/2026",
                "dateend", "2099-01-31-12-00-00"};
        // Fields are stored as name/value pairs, stepping by 2; the array must keep an even
        // length, or fields[i + 1] runs past its end.
        for (int i = 0; i < fields.length; i += 2) building.put(fields[i], fields[i + 1]);
        // Stored Base64 only, without URL encoding, because it goes straight into the record and
        // not into a form body.
        String photo = Base64.getEncoder().encodeToString(Files.readAllBytes(png().toPath()));
        for (int i = 1; i <= 10; i++) {
            building.put("photo" + i, photo);
            building.put("photoName" + i, "p" + i);
        }
        server.insert("/Buildings/markers.php", building);
    }

    public static JSONArray list(Backend server, String path, String key) throws Exception {
        return new JSONObject(server.list(path)).getJSONArray(key);
    }

    /** A field of the first record of a list. */
    public static String field(Backend server, String path, String key, String field) throws Exception {
        // Throws if the list is empty; polling callers wrap it in call so that this counts as
        // false.
        return list(server, path, key).getJSONObject(0).getString(field);
    }

    /** Picks a photo for a slot through the slot's dialog, "Select from gallery" and the gallery's answer. */
    public static void pickPhoto(Activity activity, View slot) throws Exception {
        slot.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Answers the first started intent, unlike Listings.pickPhoto, which answers the last.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png())));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The register screen, with the extras that LocationPickerClickListener sends. */
    static RegisterBuildings registerScreen() {
        // numbers5 is 0, so a successful registration is expected to raise the user's count to 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterBuildings.class)
                .putExtra("numbers1", 15.5).putExtra("numbers2", 32.5).putExtra("numbers3", 1)
                .putExtra("numbers4", "dir1").putExtra("numbers5", 0).putExtra("numbers6", "Amna")
                .putExtra("numbers7", "Nile Tower").putExtra("numbers8", "0912345678")
                .putExtra("numbers9", "Sudan").putExtra("numbers10", 1);
        return Robolectric.buildActivity(RegisterBuildings.class, intent).setup().get();
    }

    @Test
    public void registersABuildingWithPhotos() throws Exception {
        server = backend.start();
        Map<String, String> user = new HashMap<>();
        // A user record holding only count "0" is enough for the registration test's poll.
        user.put("count", "0");
        server.insert("/Users/usersinfo.php", user);
        RegisterBuildings activity = registerScreen();
        type(activity, R.id.EDSpace, "500");
        type(activity, R.id.EDPrice, "90000");
        type(activity, R.id.EDDetails, "Near the river");
        type(activity, R.id.EDRooms, "12");
        type(activity, R.id.EDWc, "6");
        activity.findViewById(R.id.sale).performClick();
        // The photo picked into imageView2 is expected back as photoName2, taking its "photo"
        // prefix from png().
        pickPhoto(activity, activity.findViewById(R.id.imageView2));
        activity.edit(null);

        // Polls the stored user's count until it reads "1"; call hides errors from reads made too
        // early.
        BackendRule.idleUntil(() -> call(() -> field(server, "/Users/usersinfo.php", "useri", "count").equals("1")));
        JSONObject building = list(server, "/Buildings/markers.php", "buildings").getJSONObject(0);
        assertEquals("Nile Tower", building.getString("nama"));
        assertEquals("1", building.getString("iduser"));
        // The value typed into EDRooms, 12, is stored under apartments.
        assertEquals("12", building.getString("apartments"));
        assertEquals("dir1", building.getString("dirName"));
        assertTrue(building.getString("photoName2").startsWith("photo"));
    }

    @Test
    public void aFailedRegistrationSaysSo() throws Exception {
        // No server: the request fails. Before, the picker answers OK with no photo (none picked).
        RegisterBuildings activity = registerScreen();
        // Request code 1 with OK and an empty intent is a picker answer without a photo. The
        // screen must still be able to submit afterwards.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
        type(activity, R.id.EDSpace, "500");
        type(activity, R.id.EDPrice, "90000");
        type(activity, R.id.EDDetails, "Near the river");
        type(activity, R.id.EDRooms, "12");
        type(activity, R.id.EDWc, "6");
        activity.findViewById(R.id.sale).performClick();
        activity.edit(null);
        // The latest dialog is the saving dialog; once it closes, the error toast is in place.
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTheBuildingsAndOpensOne() throws Exception {
        server = backend.start();
        // seed stores the building under iduser "5" with counteye 3.
        seed(server, "5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityBMain.class).putExtra("numbers1", "$");
        NewsListActivityBMain activity = Robolectric.buildActivity(NewsListActivityBMain.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.newsList);
        BackendRule.idleUntil(() -> {
            // Each poll advances the looper 100 ms so the response's callbacks can fill the list.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getChildCount() > 0;
        });
        assertEquals("Nile Tower", text(activity, R.id.newsHeadline));
        // The price 90000 is shown with the "$" from numbers1 as "$90000.0".
        assertEquals("$90000.0", text(activity, R.id.pubDate));

        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms apart at (10,10) tap the first row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        NewsDetailsActivityB screen = Robolectric.buildActivity(NewsDetailsActivityB.class, details).setup().get();
        assertEquals("Nile Tower", text(screen, R.id.t1));
        // The seeded counteye of 3 is shown as 4: opening the screen counts a view, and the
        // backend is then expected to store 4.
        assertEquals("4", text(screen, R.id.noeyes));
        BackendRule.idleUntil(() -> call(() -> field(server, "/Buildings/markers.php", "buildings", "counteye").equals("4")));
        screen.findViewById(R.id.t5).performClick();
        // The t5 click starts a tel: intent with the building record's phone, 0912345678, not the
        // user's +249 number.
        assertEquals("tel:0912345678", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedListSaysSo() throws Exception {
        // Nothing listens there, as when the server is stopped (the stand-in's ports may be another run's).
        String port = System.getProperty("http.proxyPort");
        // With the proxy port set to 1, the list request fails, and the test expects the internet
        // connection toast.
        System.setProperty("http.proxyPort", "1");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityBMain.class).putExtra("numbers1", "$");
            NewsListActivityBMain activity = Robolectric.buildActivity(NewsListActivityBMain.class, intent).setup().get();
            // Waits for any toast, because the failure arrives asynchronously.
            BackendRule.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void anEmptyListEndsTheLoading() throws Exception {
        backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityBMain.class).putExtra("numbers1", "$");
        NewsListActivityBMain activity = Robolectric.buildActivity(NewsListActivityBMain.class, intent).setup().get();
        // Reads the activity's progressDialog field directly; with no records it must still close.
        BackendRule.idleUntil(() -> !activity.progressDialog.isShowing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.newsList)).getAdapter().getItemCount());
    }

    public interface Check {
        boolean get() throws Exception;
    }

    public static boolean call(Check check) {
        try {
            // Any exception counts as a false check, so idleUntil keeps polling.
            return check.get();
        } catch (Exception e) {
            return false;
        }
    }
}
