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

import backend.BackendRule;

import com.facebook.FacebookSdk;
import com.valronix.allail.wayn.R;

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
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BuildingsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://listings.example" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static JSONArray list(String path, String key) throws Exception {
        return new JSONObject(post(path, "")).getJSONArray(key);
    }

    static String user(String key) throws Exception {
        return list("/Users/usersinfo.php", "useri").getJSONObject(0).getString(key);
    }

    /** A user (id 1) with count publications, and a building of user 1 with ten photos. */
    static void seed(int count) throws Exception {
        post("/insert/registerU.php", "name=Amna&phone=0912345678&count=" + count + "&dirname=dir1");
        StringBuilder form = new StringBuilder("name=Amna&phone=0912345678&nama=Nile+Tower&lat=15.5&lng=32.5"
                + "&space=500&price=90000&echecked=Sale&details=Near+the+river&iduser=1&dirName=dir1"
                + "&apartments=12&floors=6&counteye=3&date=01/02/2026");
        for (int i = 1; i <= 10; i++) form.append("&photo").append(i).append("=AAAA&photoName").append(i).append("=p").append(i);
        post("/insert/registerB.php", form.toString());
    }

    /** Picks a photo for a slot through the slot's dialog, "Select from gallery" and the gallery's answer. */
    static void pickPhoto(Activity activity, View slot) throws Exception {
        slot.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registersABuildingWithPhotos() throws Exception {
        backend.start();
        post("/insert/registerU.php", "name=Amna&phone=0912345678&count=0&dirname=dir1");
        // The extras that LocationPickerClickListener sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterBuildings.class)
                .putExtra("numbers1", 15.5).putExtra("numbers2", 32.5).putExtra("numbers3", 1)
                .putExtra("numbers4", "Sudan").putExtra("numbers5", 0).putExtra("numbers6", "Amna")
                .putExtra("numbers7", "Nile Tower").putExtra("numbers8", "0912345678")
                .putExtra("numbers9", "dir1").putExtra("numbers10", 1);
        RegisterBuildings activity = Robolectric.buildActivity(RegisterBuildings.class, intent).setup().get();
        type(activity, R.id.EDSpace, "500");
        type(activity, R.id.EDPrice, "90000");
        type(activity, R.id.EDDetails, "Near the river");
        type(activity, R.id.EDRooms, "12");
        type(activity, R.id.EDWc, "6");
        activity.findViewById(R.id.sale).performClick();
        pickPhoto(activity, activity.findViewById(R.id.imageView2));
        activity.edit(null);

        BackendRule.idleUntil(() -> call(() -> user("count").equals("1")));
        JSONObject building = list("/Buildings/markers.php", "buildings").getJSONObject(0);
        assertEquals("Nile Tower", building.getString("nama"));
        assertEquals("1", building.getString("iduser"));
        assertEquals("12", building.getString("apartments"));
        assertTrue(building.getString("photoName2").startsWith("photo"));
        assertEquals(200, ((HttpURLConnection) new URL(building.getString("photo2")).openConnection()).getResponseCode());
    }

    @Test
    public void listsTheBuildingsAndOpensOne() throws Exception {
        backend.start();
        seed(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityBMain.class).putExtra("numbers1", "$");
        NewsListActivityBMain activity = Robolectric.buildActivity(NewsListActivityBMain.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.newsList);
        BackendRule.idleUntil(() -> {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getChildCount() > 0;
        });
        View row = list.getChildAt(0);
        assertEquals("Nile Tower", ((TextView) row.findViewById(R.id.newsHeadline)).getText().toString());
        assertEquals("$90000.0", ((TextView) row.findViewById(R.id.pubDate)).getText().toString());

        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        NewsDetailsActivityB screen = Robolectric.buildActivity(NewsDetailsActivityB.class, details).setup().get();
        assertEquals("Nile Tower", ((TextView) screen.findViewById(R.id.t1)).getText().toString());
        assertEquals("4", ((TextView) screen.findViewById(R.id.noeyes)).getText().toString());
        BackendRule.idleUntil(() -> call(() -> list("/Buildings/markers.php", "buildings").getJSONObject(0)
                .getString("counteye").equals("4")));
    }

    @Test
    public void aFailedListSaysSo() throws Exception {
        // Nothing listens there, as when the server is stopped (the stand-in's ports may be another run's).
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityBMain.class).putExtra("numbers1", "$");
            NewsListActivityBMain activity = Robolectric.buildActivity(NewsListActivityBMain.class, intent).setup().get();
            BackendRule.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    interface Check {
        boolean get() throws Exception;
    }

    static boolean call(Check check) {
        try {
            return check.get();
        } catch (Exception e) {
            return false;
        }
    }
}
