package com.valronix.allail.wayn.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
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

    static JSONArray shops() throws Exception {
        return new JSONObject(post("/Shops/markers.php", "")).getJSONArray("shops");
    }

    static String user(String key) throws Exception {
        return new JSONObject(post("/Users/usersinfo.php", "")).getJSONArray("useri").getJSONObject(0).getString(key);
    }

    static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** User 1 with count publications, and shop 1 of user 1 with ten photos, seen 4 times. */
    static void seed(int count) throws Exception {
        post("/insert/registerU.php", "name=Amna&phone=0912345678&count=" + count + "&dirname=dir1");
        StringBuilder form = new StringBuilder("name=Amna&phone=0912345678&nama=Corner+Shop&lat=15.5&lng=32.5"
                + "&space=40&price=1500&echecked=Rent&details=By+the+market&iduser=1&dirName=dir1&counteye=4&date=01/02/2026");
        String photo = URLEncoder.encode(Base64.getEncoder().encodeToString(jpeg()), "UTF-8");
        for (int i = 1; i <= 10; i++) form.append("&photo").append(i).append('=').append(photo).append("&photoName").append(i).append("=p").append(i);
        post("/insert/registerSh.php", form.toString());
    }

    static boolean check(Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception e) {
            return false;
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void registersAShopWithPhotos() throws Exception {
        backend.start();
        post("/insert/registerU.php", "name=Amna&phone=0912345678&count=2&dirname=dir1");
        // The extras that LocationPickerClickListener sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterShops.class)
                .putExtra("numbers1", 15.5).putExtra("numbers2", 32.5).putExtra("numbers3", 1)
                .putExtra("numbers4", "Sudan").putExtra("numbers5", 2).putExtra("numbers6", "Amna")
                .putExtra("numbers7", "Corner Shop").putExtra("numbers8", "0912345678")
                .putExtra("numbers9", "dir1").putExtra("numbers10", 1);
        RegisterShops activity = Robolectric.buildActivity(RegisterShops.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.EDSpace)).setText("40");
        ((EditText) activity.findViewById(R.id.EDPrice)).setText("1500");
        ((EditText) activity.findViewById(R.id.EDDetails)).setText("By the market");
        activity.findViewById(R.id.rent).performClick();
        // Slot 2's photo: its dialog, "Select from gallery", and the gallery's answer.
        activity.findViewById(R.id.imageView2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        File file = File.createTempFile("shop", ".jpg");
        java.nio.file.Files.write(file.toPath(), jpeg());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        activity.edit(null);

        BackendRule.idleUntil(() -> check(() -> user("count").equals("3") && shops().length() == 1));
        JSONObject shop = shops().getJSONObject(0);
        assertEquals("Corner Shop", shop.getString("nama"));
        assertEquals("Rent", shop.getString("echecked"));
        assertEquals("1", shop.getString("iduser"));
        assertEquals("Sudan", shop.getString("countryU"));
        assertEquals(file.getName(), shop.getString("photoName2").substring(0, file.getName().length()));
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
        BackendRule.idleUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Corner Shop", ((TextView) row.findViewById(R.id.newsHeadline)).getText().toString());
        assertEquals("$1500.0", ((TextView) row.findViewById(R.id.pubDate)).getText().toString());

        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        NewsDetailsActivitySh screen = Robolectric.buildActivity(NewsDetailsActivitySh.class, details).setup().get();
        assertEquals("Corner Shop", text(screen, R.id.t1));
        assertEquals("0912345678", text(screen, R.id.t5));
        assertEquals("5", text(screen, R.id.noeyes));
        ImageView photo = ((ViewPager) screen.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.image);
        BackendRule.idleUntil(() -> photo.getDrawable() != null);
        BackendRule.idleUntil(() -> check(() -> shops().getJSONObject(0).getString("counteye").equals("5")));
    }
}
