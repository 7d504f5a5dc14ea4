package com.valronix.allail.wayn.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;

import backend.BackendRule;

import org.json.JSONArray;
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
public class HouseTest {

    @Rule
    public BackendRule backend = new BackendRule();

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

    static JSONArray list(String path, String key) {
        try {
            return new JSONObject(post("http://listings.example/" + path, "")).getJSONArray(key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String userCount() {
        return list("Users/usersinfo.php", "useri").optJSONObject(0).optString("count");
    }

    /** A house of user 1 on the server, as RegisterHouseTask sends it, with its ten photos. */
    static void seed(String title, String phone) {
        String form = "iduser=1&name=Amna+Ali&phone=" + Uri.encode(phone) + "&nama=" + Uri.encode(title)
                + "&lat=15.5&lng=32.5&space=300&price=90000&echecked=Sale&details=garden&checkBox=x"
                + "&date=01%2F02%2F2026&rooms=4&floors=2&wc=3&dirName=dir7";
        for (int i = 1; i <= 10; i++) form += "&photo" + i + "=AAAA&photoName" + i + "=p" + i;
        post("http://houses.example/insert/registerH.php", form);
    }

    /** The screen as LocationPickerClickListener opens it for user 1, who has 4 listings. */
    RegisterHouse openRegister() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterHouse.class)
                .putExtra("numbers1", 15.5).putExtra("numbers2", 32.5).putExtra("numbers3", 1)
                .putExtra("numbers4", "Sudan").putExtra("numbers5", 4).putExtra("numbers6", "Amna Ali")
                .putExtra("numbers7", "Place at 15.5, 32.5").putExtra("numbers8", "+249912345678")
                .putExtra("numbers9", "dir7").putExtra("numbers10", 1);
        RegisterHouse activity = Robolectric.buildActivity(RegisterHouse.class, intent).setup().get();
        for (int id : new int[] {R.id.EDSpace, R.id.EDPrice, R.id.EDDetails, R.id.EDRooms, R.id.EDFloors, R.id.EDWc}) {
            ((EditText) activity.findViewById(id)).setText("3");
        }
        activity.findViewById(R.id.sale).performClick();
        return activity;
    }

    @Test
    public void registersAHouseWithItsPhotoAndCountsIt() throws Exception {
        backend.start();
        post("https://backend.example/insert/registerU.php", "name=Amna+Ali&count=4");
        RegisterHouse activity = openRegister();
        activity.findViewById(R.id.checkBox).performClick();

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.imageView3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        activity.edit(null);
        BackendRule.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null && userCount().equals("5"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSONObject house = list("House/markers.php", "usersh").getJSONObject(0);
        assertEquals("Place at 15.5, 32.5", house.getString("nama"));
        assertEquals("1", house.getString("iduser"));
        assertEquals("Sale", house.getString("echecked"));
        assertEquals("Yes search certificate", house.getString("checkBox"));
        assertTrue(house.getString("photoName3").startsWith("garden.png"));
        assertTrue(post(house.getString("photo3"), "").length() > 0);
        assertTrue(post(house.getString("photo1"), "").length() > 0);
    }

    @Test
    public void listsTheHousesAndOpensOneCountingTheView() throws Exception {
        backend.start();
        seed("Old house", "+249900000001");
        seed("New house", "+249900000002");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityHMain.class).putExtra("numbers1", "$");
        NewsListActivityHMain activity = Robolectric.buildActivity(NewsListActivityHMain.class, open).setup().get();
        BackendRule.idleUntil(() -> activity.adapter != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.newsList);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("New house", ((TextView) row.findViewById(R.id.newsHeadline)).getText().toString());
        assertEquals("$90000.0", ((TextView) row.findViewById(R.id.pubDate)).getText().toString());

        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, row.getTop() + 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, row.getTop() + 10, 0));
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        View details = Robolectric.buildActivity(NewsDetailsActivityH.class, shadowOf(activity).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        assertEquals("New house", ((TextView) details.findViewById(R.id.t1)).getText().toString());
        assertEquals("+249900000002", ((TextView) details.findViewById(R.id.t5)).getText().toString());
        assertEquals("1", ((TextView) details.findViewById(R.id.noeyes)).getText().toString());
        BackendRule.idleUntil(() -> list("House/markers.php", "usersh").optJSONObject(1).optString("counteye").equals("1"));
    }

    @Test
    public void anEmptyFieldShakesTheFormAndSendsNothing() throws Exception {
        backend.start();
        RegisterHouse activity = openRegister();
        ((EditText) activity.findViewById(R.id.EDPrice)).setText("");

        activity.edit(null);

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_error);
        assertEquals("all fields are required", toast.getText().toString());
        assertTrue(activity.findViewById(R.id.activity_register_house).getAnimation() != null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, list("House/markers.php", "usersh").length());
    }
}
