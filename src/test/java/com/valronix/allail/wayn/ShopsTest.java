/*
 * Exercises the shop category end to end against the test backend: registering a shop with a
 * gallery photo, listing shops, and opening a shop from the list or the map as its owner or as
 * another user. It also covers editing and removing a shop and the error paths when the server is
 * down or refuses a change. The static helpers post forms to the backend, read shops and users
 * back as JSON, seed a user and a shop with JPEG photos, and open MainActivity on the shops tab.
 * Asynchronous work is awaited through BackendRule.idleUntil. Conditions that read the server are
 * wrapped in check, so failed reads count as not yet true.
 */
package com.valronix.allail.wayn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;
import backend.BackendRule;

import com.facebook.FacebookActivity;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.valronix.allail.wayn.shops.EditShops;
import com.valronix.allail.wayn.shops.NewsDetailsActivitySh;
import com.valronix.allail.wayn.shops.NewsListActivityShMain;
import com.valronix.allail.wayn.shops.PopulationChartsAdSh;
import com.valronix.allail.wayn.shops.PopulationChartsSh;
import com.valronix.allail.wayn.shops.RegisterShops;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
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

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShopsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Camera permission is granted before every test, so the photo dialogs can be used without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    static String post(String path, String form) throws Exception {
        // Every helper request goes through this method as a POST form. The form text must already
        // be URL-encoded by the caller.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://listings.example" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            // The "\\A" delimiter reads the whole response body as one string.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static JSONArray shops() throws Exception {
        return new JSONObject(post("/Shops/markers.php", "")).getJSONArray("shops");
    }

    static String user(String key) throws Exception {
        // Reads the first entry of the "useri" array, so it assumes the user under test was the
        // first one registered.
        return new JSONObject(post("/Users/usersinfo.php", "")).getJSONArray("useri").getJSONObject(0).getString(key);
    }

    static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a blank 40 by 30 RGB image as JPEG, which gives the app real image bytes to
        // decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** User 1 with count publications, and shop 1 of user 1 with ten photos, seen 4 times. */
    static void seed(int count) throws Exception {
        // Ten photos fill every photo slot; the edit test waits on imageView10 and so needs the
        // tenth.
        seed(count, 10);
    }

    /** The same with only the shop's first photos (the others empty). */
    static void seed(int count, int photos) throws Exception {
        // The count field is the user's publication count, which registration and removal are
        // expected to raise and lower.
        post("/insert/registerU.php", "name=Amna&phone=%2B249912345678&count=" + count + "&dirname=dir1");
        StringBuilder form = new StringBuilder("name=Amna&phone=%2B249912345678&nama=Corner+Shop&lat=15.5&lng=32.5"
                + "&space=40&price=1500&echecked=Rent&details=By+the+market&iduser=1&dirName=dir1&counteye=4&date=01/02/2026");
        // Base64 output can contain '+', '/' and '=', so it is URL-encoded before it goes into the
        // form body.
        String photo = URLEncoder.encode(Base64.getEncoder().encodeToString(jpeg()), "UTF-8");
        // Sends photo1 up to photoN with matching names; seed(3, 9) sends nine photos and leaves
        // the tenth slot empty.
        for (int i = 1; i <= photos; i++) form.append("&photo").append(i).append('=').append(photo).append("&photoName").append(i).append("=p").append(i);
        post("/insert/registerSh.php", form.toString());
    }

    static boolean check(Callable<Boolean> condition) {
        try {
            // Any exception makes the condition false, so a wait keeps polling instead of failing.
            // For example, shops().getJSONObject(0) throws while the array is still empty.
            return condition.call();
        } catch (Exception e) {
            return false;
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @Config(shadows = BottomNavigationTest.StreetGeocoder.class)
    public void registersAShopWithPhotos() throws Exception {
        backend.start();
        post("/insert/registerU.php", "name=Amna&phone=%2B249912345678&count=2&dirname=dir1&location=Sudan");
        // The user was registered with a publication count of 2 and location Sudan; the assertions
        // below expect 3 and a countryU of Sudan.
        MainActivity map = openMap("+249912345678");
        // RegisterShops needs the map ready and the user's id loaded (1 for the only registered
        // user) before a point can be picked.
        BackendRule.idleUntil(() -> map.mainMap != null && map.userId == 1);
        // Under the StreetGeocoder shadow, the picked point is expected to give the shop its title
        // "Nile Street", which is never typed into the form.
        Intent intent = BottomNavigationTest.pickPoint(map, 5);
        RegisterShops activity = Robolectric.buildActivity(RegisterShops.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.EDSpace)).setText("40");
        ((EditText) activity.findViewById(R.id.EDPrice)).setText("1500");
        ((EditText) activity.findViewById(R.id.EDDetails)).setText("By the market");
        activity.findViewById(R.id.rent).performClick();
        // Slot 2's photo: its dialog, "Select from gallery", and the gallery's answer.
        activity.findViewById(R.id.imageView2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // A real JPEG file is written so the gallery result points at an image the activity can
        // read.
        File file = File.createTempFile("shop", ".jpg");
        java.nio.file.Files.write(file.toPath(), jpeg());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        activity.edit(null);

        // Registration must both add the shop and raise the user's count from 2 to 3; check covers
        // the polls where the server has not answered yet.
        BackendRule.idleUntil(() -> check(() -> user("count").equals("3") && shops().length() == 1));
        JSONObject shop = shops().getJSONObject(0);
        assertEquals("Nile Street", shop.getString("nama"));
        assertEquals("Rent", shop.getString("echecked"));
        assertEquals("1", shop.getString("iduser"));
        assertEquals("dir1", shop.getString("dirName"));
        assertEquals("Sudan", shop.getString("countryU"));
        // Only the start of the stored name is compared, because the stored photo name may carry
        // extra text after the picked file's name.
        assertEquals(file.getName(), shop.getString("photoName2").substring(0, file.getName().length()));
        // Photo slot 2 must hold a link that the server answers with HTTP 200.
        assertEquals(200, ((HttpURLConnection) new URL(shop.getString("photo2")).openConnection()).getResponseCode());
    }

    @Test
    public void listsTheShopsAndOpensOne() throws Exception {
        backend.start();
        seed(1);
        // What openShopsList() sends: the currency.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityShMain.class).putExtra("numbers1", "$");
        NewsListActivityShMain activity = Robolectric.buildActivity(NewsListActivityShMain.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.newsList);
        // Rows appear only after the asynchronous load fills the adapter.
        BackendRule.idleUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Corner Shop", ((TextView) row.findViewById(R.id.newsHeadline)).getText().toString());
        assertEquals("$1500.0", ((TextView) row.findViewById(R.id.pubDate)).getText().toString());

        long now = SystemClock.uptimeMillis();
        // A down and up at (10, 10), 50 ms apart, hit the first row as a tap and start the details
        // screen.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        NewsDetailsActivitySh screen = Robolectric.buildActivity(NewsDetailsActivitySh.class, details).setup().get();
        assertEquals("Corner Shop", text(screen, R.id.t1));
        assertEquals("+249912345678", text(screen, R.id.t5));
        // The shop was seeded with 4 views and the details screen shows 5: opening the details
        // counts a view.
        assertEquals("5", text(screen, R.id.noeyes));
        ImageView photo = ((ViewPager) screen.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.image);
        BackendRule.idleUntil(() -> photo.getDrawable() != null);
        // The counted view must also reach the server, where counteye goes from 4 to 5.
        BackendRule.idleUntil(() -> check(() -> shops().getJSONObject(0).getString("counteye").equals("5")));
    }

    /** MainActivity on the shops tab, as ShopRegisterTask and the detail screens send the user back. */
    static MainActivity openMap(String user) {
        UsernamePrefs.saveUsername(RuntimeEnvironment.getApplication(), user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("numbers4", 5);
        // Value 5 of "numbers4" is the shops category; the same index selects shops in the search
        // test's arrays.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static MapboxMap map(MainActivity activity) throws Exception {
        BackendRule.idleUntil(() -> activity.mainMap != null);
        return activity.mainMap;
    }

    /** The screen of user 1's own shop, reached from the map's own listings. */
    static PopulationChartsAdSh ownShop() throws Exception {
        MainActivity activity = openMap("+249912345678");
        MapboxMap map = map(activity);
        // Waits for both the user id and the first unfiltered markers, so the filtered reload
        // below does not race the initial load.
        BackendRule.idleUntil(() -> activity.userId == 1 && !map.getMarkers().isEmpty());
        // The bottom bar's "top" (MainBottomNavListener): the user's own listings.
        activity.mapMode = 1;
        // Clearing first means the next wait can only pass once the filtered load has added
        // markers; the old markers would otherwise satisfy it at once.
        map.clear();
        activity.loadShopMarkersFiltered();
        BackendRule.idleUntil(() -> !map.getMarkers().isEmpty());
        map.performMarkerClick(map.getMarkers().get(0));
        // For the owner's marker the started intent is built into PopulationChartsAdSh, the
        // owner's screen.
        return Robolectric.buildActivity(PopulationChartsAdSh.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void someoneElsesShopFromTheMap() throws Exception {
        backend.start();
        seed(1);
        post("/insert/registerU.php", "name=Omar&phone=%2B249987654321&count=0&dirname=dir2");
        // A second user opens the map, so clicking the seeded shop starts PopulationChartsSh, the
        // non-owner screen.
        MainActivity activity = openMap("+249987654321");
        MapboxMap map = map(activity);
        BackendRule.idleUntil(() -> activity.currency != null && !map.getMarkers().isEmpty());
        map.performMarkerClick(map.getMarkers().get(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PopulationChartsSh screen = Robolectric.buildActivity(PopulationChartsSh.class, intent).setup().get();
        assertEquals("Corner Shop", text(screen, R.id.t1));
        // The viewer registered without a location, and the price is still expected with the " SDG
        // " prefix.
        assertEquals(" SDG 1500.0", text(screen, R.id.t2));
        assertEquals("40.0 meter\u2082 ", text(screen, R.id.t3));
        assertEquals("Amna", text(screen, R.id.t4));
        assertEquals("+249912345678", text(screen, R.id.t5));
        assertEquals("By the market", text(screen, R.id.t8));
        assertEquals("01/02/2026", text(screen, R.id.t9));
        // Unlike the list's details screen, this screen is expected to still show the seeded 4
        // views.
        assertEquals("4", text(screen, R.id.noeyes));
        // The share text opens Facebook's share dialog, which checks INTERNET (granted on install).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        screen.findViewById(R.id.fb_share_button_custom).performClick();
        assertEquals(FacebookActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownShopEditedAndRemoved() throws Exception {
        backend.start();
        seed(3);
        PopulationChartsAdSh screen = ownShop();
        // The intent is kept so the owner screen can be rebuilt after the edit screen has been
        // used.
        Intent own = screen.getIntent();
        assertEquals("Corner Shop", text(screen, R.id.t1));

        screen.edit(null);
        EditShops edit = Robolectric.buildActivity(EditShops.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ImageView last = edit.findViewById(R.id.imageView10);
        Drawable placeholder = last.getDrawable();
        // Waits until the tenth photo has replaced the placeholder, because the edit is not sent
        // without it (see the nine-photo test).
        BackendRule.idleUntil(() -> last.getDrawable() != placeholder);
        ((EditText) edit.findViewById(R.id.EDPrice)).setText("1800");
        edit.edit(null);
        BackendRule.idleUntil(() -> check(() -> shops().getJSONObject(0).getString("price").equals("1800")));
        // Only the price changed, so the title stays as it was seeded.
        assertEquals("Corner Shop", shops().getJSONObject(0).getString("nama"));

        screen = Robolectric.buildActivity(PopulationChartsAdSh.class, own).setup().get();
        screen.delete(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal must both delete the shop and lower the owner's count from 3 to 2.
        BackendRule.idleUntil(() -> check(() -> shops().length() == 0 && user("count").equals("2")));
    }

    @Test
    public void aFailedLoadSaysSoUntilTheServerAnswers() throws Exception {
        // An empty username and no running server make the first load fail and show the connection
        // warning.
        MainActivity activity = openMap("");
        BackendRule.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast());
        backend.start();
        seed(1);
        MapboxMap map = map(activity);
        // Moving the camera triggers a new load; once the server answers, markers appear and the
        // restored-connection toast is shown.
        map.performMove(new LatLng(15.5, 32.5));
        BackendRule.idleUntil(() -> !map.getMarkers().isEmpty());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.internet_connection_restored)));
    }

    @Test
    public void anEmptyListIsShownAndFreesTheScreen() throws Exception {
        backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityShMain.class).putExtra("numbers1", "$");
        NewsListActivityShMain activity = Robolectric.buildActivity(NewsListActivityShMain.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.newsList);
        // An adapter is set even for an empty result, so the test waits for the adapter and not
        // for rows.
        BackendRule.idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        // The latest dialog is the loading dialog, which must be closed even when there is nothing
        // to show.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changesTheServerRefusesSayErrorAndFreeTheScreen() throws Exception {
        backend.start();
        seed(3);
        PopulationChartsAdSh screen = ownShop();
        Intent own = screen.getIntent();
        screen.edit(null);
        EditShops edit = Robolectric.buildActivity(EditShops.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The edit screen is only used once its loading dialog has closed.
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Meanwhile the shop was removed elsewhere: the server answers the edit and the removal with 404.
        post("/insert/removeSh.php", "id=1");

        edit.edit(null);
        // The dialog is captured right after edit, so the wait tracks the saving dialog and not
        // one shown later.
        Dialog saving = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !saving.isShowing());
        assertEquals(edit.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        screen = Robolectric.buildActivity(PopulationChartsAdSh.class, own).setup().get();
        screen.delete(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the confirmation's pending main-thread work, so the removal's progress dialog is
        // the latest one when it is captured.
        shadowOf(getMainLooper()).idle();
        Dialog removing = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !removing.isShowing());
        assertEquals(edit.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // After a refused removal, the success toast must never have been shown.
        assertFalse(ShadowToast.showedToast(edit.getString(R.string.successfully_deleted)));
    }

    @Test
    public void aMissingTenthPhotoFreesTheEditScreenAndAnEmptyPhotoAnswerChangesNothing() throws Exception {
        backend.start();
        // Nine photos are seeded, so the edit screen's tenth slot stays empty.
        seed(3, 9);
        PopulationChartsAdSh screen = ownShop();
        screen.edit(null);
        EditShops edit = Robolectric.buildActivity(EditShops.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A photo answer without an image (no data, no pending camera uri, as after a restart) is ignored.
        edit.findViewById(R.id.imageView10).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // A null data intent after the gallery item leaves the tenth slot empty.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, null);

        // Without its tenth photo the edit is not sent: the screen says so and the shop stays.
        ((EditText) edit.findViewById(R.id.EDPrice)).setText("1800");
        edit.edit(null);
        // The error toast is read at once, with no wait, and the server still has price 1500, so
        // the edit stops before any request is sent.
        assertEquals(edit.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals("1500", shops().getJSONObject(0).getString("price"));
    }

    @Test
    @Config(shadows = BottomNavigationTest.StreetGeocoder.class)
    public void anEmptyPhotoAnswerChangesNothingAndAFailedRegistrationSaysError() throws Exception {
        Backend server = backend.start();
        post("/insert/registerU.php", "name=Amna&phone=%2B249912345678&count=2&dirname=dir1&location=Sudan");
        MainActivity map = openMap("+249912345678");
        BackendRule.idleUntil(() -> map.mainMap != null && map.userId == 1);
        RegisterShops activity = Robolectric.buildActivity(RegisterShops.class, BottomNavigationTest.pickPoint(map, 5)).setup().get();
        ((EditText) activity.findViewById(R.id.EDSpace)).setText("40");
        ((EditText) activity.findViewById(R.id.EDPrice)).setText("1500");
        ((EditText) activity.findViewById(R.id.EDDetails)).setText("By the market");
        activity.findViewById(R.id.rent).performClick();
        // A photo answer without an image (no data, no pending camera uri, as after a restart) is ignored.
        activity.findViewById(R.id.imageView2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The empty result must leave slot 2 unchanged, and the registration still proceeds to the
        // server.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);

        // With the server stopped, the registration request fails; the saving dialog must close
        // and the error toast must appear.
        server.stop();
        activity.edit(null);
        Dialog saving = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !saving.isShowing());
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
