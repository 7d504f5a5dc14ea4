package com.valronix.allail.wayn.apartments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Scanner;

import javax.imageio.ImageIO;

/** The apartment tests' calls to the backend stand-in and their steps on the screens. */
public class Listings {

    public static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://listings.example" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Writing the body before reading the response sends a POST even when the form is empty,
        // as list relies on.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            // The "\\A" delimiter makes next() return the whole response as one token. An empty
            // body would throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    public static JSONArray list(String path, String key) throws Exception {
        // The response must be a JSON object holding an array under key; otherwise JSONException
        // is thrown, which call turns into false.
        return new JSONObject(post(path, "")).getJSONArray(key);
    }

    public static String user(String key) throws Exception {
        // Reads only the first user record, so the tests assume that the backend holds exactly
        // one.
        return list("/Users/usersinfo.php", "useri").getJSONObject(0).getString(key);
    }

    /** User 1 (phone +249912345678, directory dir1) with count listings, and a listing of user 1 with ten photos. */
    public static void seed(int count, String registerPath, String typeField) throws Exception {
        // %2B is the encoded plus sign, so the stored phone is +249912345678.
        post("/insert/registerU.php", "name=Amna&phone=%2B249912345678&location=Sudan&count=" + count + "&dirname=dir1");
        listing(registerPath, typeField);
    }

    public static void listing(String registerPath, String typeField) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40x30 black JPEG is Base64-encoded and then URL-encoded, so its "+", "/" and "="
        // survive the form body.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        String photo = java.net.URLEncoder.encode(Base64.getEncoder().encodeToString(jpeg.toByteArray()), "UTF-8");
        StringBuilder form = new StringBuilder("name=Amna&phone=0912345678&nama=Nile+Flat&lat=15.5&lng=32.5&space=120"
                + "&price=900&details=Near+the+river&iduser=1&dirName=dir1&rooms=3&wc=2&counteye=4&date=01/02/2026"
                + "&dateend=2099-01-01-00-00-00" + typeField);
        // All ten photo slots get the same image, named p1 to p10.
        for (int i = 1; i <= 10; i++) form.append("&photo").append(i).append('=').append(photo).append("&photoName").append(i).append("=p").append(i);
        post(registerPath, form.toString());
    }

    /** Picks a photo for a slot through the slot's dialog, "Select from gallery" and the gallery's answer. */
    public static void pickPhoto(Activity activity, View slot) throws Exception {
        slot.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        // The result goes to the last started intent, so it answers the gallery request and not an
        // earlier permission request.
        shadowOf(activity).receiveResult(lastStarted(activity), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The last activity that the screen started (past any permission requests before it). */
    public static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Drains every started intent; returns null if none was started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tapFirstRow(RecyclerView list) {
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms apart at (10,10) form a tap on the first row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    public interface Check {
        boolean get() throws Exception;
    }

    public static boolean call(Check check) {
        try {
            // Any exception counts as false, so a poll simply tries again.
            return check.get();
        } catch (Exception e) {
            return false;
        }
    }
}
