package com.valronix.allail.wayn.apartments;

import static com.valronix.allail.wayn.apartments.Listings.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendRule;

import com.valronix.allail.wayn.R;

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

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApartmentsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Granted before every test so that the photo dialog's camera and storage paths are open.
        // The gallery test then denies only CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** RegisterApartments with the extras that LocationPickerClickListener sends for user 1 with 2 listings. */
    private static RegisterApartments register() {
        // numbers5 is 2, matching the user record with count=2 that the tests post. One successful
        // registration is therefore expected to raise the count to 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterApartments.class)
                .putExtra("numbers1", 15.5).putExtra("numbers2", 32.5).putExtra("numbers3", 1)
                .putExtra("numbers4", "dir1").putExtra("numbers5", 2).putExtra("numbers6", "Amna")
                .putExtra("numbers7", "Nile Flat").putExtra("numbers8", "0912345678")
                .putExtra("numbers9", "Sudan").putExtra("numbers10", 1);
        RegisterApartments activity = Robolectric.buildActivity(RegisterApartments.class, intent).setup().get();
        type(activity, R.id.EDSpace, "120");
        type(activity, R.id.EDDetails, "Near the river");
        type(activity, R.id.EDRooms, "3");
        type(activity, R.id.EDWc, "2");
        // Rent is chosen last, and registersAnApartmentWithPhotos expects echecked to come back as
        // "Rent".
        activity.findViewById(R.id.rent).performClick();
        return activity;
    }

    @Test
    public void registersAnApartmentWithPhotos() throws Exception {
        backend.start();
        // The user record must exist before submitting, because the test waits for its count to
        // change from 2 to 3.
        post("/insert/registerU.php", "name=Amna&phone=0912345678&count=2&dirname=dir1");
        RegisterApartments activity = register();
        // register() leaves the price empty. Typing it here completes the form, while
        // anEmptyFieldSendsNothing submits without it.
        type(activity, R.id.EDPrice, "900");
        pickPhoto(activity, activity.findViewById(R.id.imageView2));
        // edit(null) submits the form the way its click handler would. The upload runs in the
        // background.
        activity.edit(null);

        // call turns an exception from a read made too early into false, so polling continues
        // until count reads "3".
        BackendRule.idleUntil(() -> call(() -> user("count").equals("3")));
        JSONObject flat = list("/Apartments/markers.php", "apartments").getJSONObject(0);
        assertEquals("Nile Flat", flat.getString("nama"));
        assertEquals("Rent", flat.getString("echecked"));
        assertEquals("1", flat.getString("iduser"));
        assertEquals("15.5", flat.getString("lat"));
        assertEquals("900", flat.getString("price"));
        // The photo picked into imageView2 appears in slot 2. Its name comes from the temp file,
        // whose prefix is "photo".
        assertTrue(flat.getString("photoName2").startsWith("photo"));
        assertEquals(200, ((HttpURLConnection) new URL(flat.getString("photo2")).openConnection()).getResponseCode());
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        backend.start();
        post("/insert/registerU.php", "name=Amna&phone=0912345678&count=2&dirname=dir1");
        RegisterApartments activity = register();
        activity.edit(null);

        // The error toast has a custom view, so its text is read from R.id.toast_error instead of
        // with getTextOfLatestToast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_error);
        assertEquals("all fields are required", toast.getText().toString());
        // No saving dialog, no stored apartment and an unchanged count of 2 together show that
        // nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, list("/Apartments/markers.php", "apartments").length());
        assertEquals("2", user("count"));
    }

    @Test
    public void listsTheApartmentsAndOpensOne() throws Exception {
        backend.start();
        // Seeds one listing with counteye 4 and echecked set to Sale.
        seed(1, "/insert/registerA.php", "&echecked=Sale");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityAMain.class).putExtra("numbers1", "$");
        NewsListActivityAMain activity = Robolectric.buildActivity(NewsListActivityAMain.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.newsList);
        // Each poll advances the looper by 100 ms, so delayed posts and the response's callbacks
        // can reach the RecyclerView.
        BackendRule.idleUntil(() -> {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getChildCount() > 0;
        });
        // The tap lands at (10,10), inside the first row; the details screen is then built from
        // the next started intent.
        tapFirstRow(list);
        NewsDetailsActivityA screen = Robolectric.buildActivity(NewsDetailsActivityA.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Nile Flat", ((TextView) screen.findViewById(R.id.t1)).getText().toString());
        // With numbers1 set to "$", the price 900 is expected to read "$900.0".
        assertEquals("$900.0", ((TextView) screen.findViewById(R.id.t2)).getText().toString());
        assertEquals("Sale", ((TextView) screen.findViewById(R.id.t6)).getText().toString());
        // The seeded counteye of 4 shows as 5, and the backend record is then expected to reach 5
        // as well: opening the details counts one view.
        assertEquals("5", ((TextView) screen.findViewById(R.id.noeyes)).getText().toString());
        BackendRule.idleUntil(() -> call(() -> list("/Apartments/markers.php", "apartments").getJSONObject(0)
                .getString("counteye").equals("5")));
    }

    @Test
    public void photosComeFromTheGalleryWithoutCameraPermission() throws Exception {
        // Overrides setUp's grant for CAMERA in this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        RegisterApartments activity = register();
        View slot = activity.findViewById(R.id.imageView1);
        chooseWithoutCamera(activity, slot);
        // A gallery result with an empty intent carries no URI, so slot 0 stays null.
        assertNull(activity.photoBitmaps[0]);
        pickPhoto(activity, slot);
        assertNotNull(activity.photoBitmaps[0]);

        // The same on the edit screen (of a listing without photos).
        EditApartments edit = Robolectric.buildActivity(EditApartments.class,
                new Intent(RuntimeEnvironment.getApplication(), EditApartments.class).putExtra("nu6", "Rent")).setup().get();
        chooseWithoutCamera(edit, edit.findViewById(R.id.imageView1));
        assertNull(edit.bitmaps[0]);
    }

    /**
     * Without camera permission: the camera only asks for it, and a gallery answering without an image changes nothing.
     * (Robolectric's PackageManager.checkPermission grants the app all its permissions, so the screens' own check before
     * the chooser is not reached here.)
     */
    private static void chooseWithoutCamera(Activity activity, View slot) {
        slot.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // lastStarted skips past any permission request, so this checks what the camera choice
        // finally started.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, lastStarted(activity).getAction());
        slot.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // OK with an empty Intent is a gallery answer that names no image.
        shadowOf(activity).receiveResult(lastStarted(activity), Activity.RESULT_OK, new Intent());
    }

    @Test
    public void aFailedRegistrationIsReported() throws Exception {
        // No backend: the request fails.
        RegisterApartments activity = register();
        type(activity, R.id.EDPrice, "900");
        activity.edit(null);
        // The saving dialog is captured right after submitting. Its closing means the failure
        // callback has run.
        Dialog saving = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !saving.isShowing());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyListClosesItsDialog() throws Exception {
        backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityAMain.class).putExtra("numbers1", "$");
        NewsListActivityAMain activity = Robolectric.buildActivity(NewsListActivityAMain.class, intent).setup().get();
        // Even with no records, the loading dialog must close and the adapter must hold zero
        // items.
        Dialog loading = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !loading.isShowing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.newsList)).getAdapter().getItemCount());
    }
}
