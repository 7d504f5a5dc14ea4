/*
 * Repeats the apartment scenarios for furnished apartments: registering with a photo, listing and
 * opening one, picking photos without camera permission, a failed registration and an empty list.
 * register() here fills in the price as well and picks no rent or sale type. Records are read from
 * /Apartmentsf/markers.php under the key apartmentsf. Shared steps come from Listings, and backend
 * waits go through BackendRule.idleUntil.
 */
package com.valronix.allail.wayn.apartmentsF;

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
public class FurnishedApartmentsTest {

    /**
     * Only tests that call backend.start() get a server. The failure test leaves it stopped so
     * that its request cannot succeed.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Granted before every test; the gallery test later denies CAMERA alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** RegisterApartmentsF with the extras that LocationPickerClickListener sends for user 1 with 2 listings, its form filled in. */
    private static RegisterApartmentsF register() {
        // numbers5 is 2, matching the posted user record with count=2, so a successful
        // registration is expected to raise it to 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterApartmentsF.class)
                .putExtra("numbers1", 15.5).putExtra("numbers2", 32.5).putExtra("numbers3", 1)
                .putExtra("numbers4", "dir1").putExtra("numbers5", 2).putExtra("numbers6", "Amna")
                .putExtra("numbers7", "Nile Flat").putExtra("numbers8", "0912345678")
                .putExtra("numbers9", "Sudan").putExtra("numbers10", 1);
        RegisterApartmentsF activity = Robolectric.buildActivity(RegisterApartmentsF.class, intent).setup().get();
        type(activity, R.id.EDSpace, "120");
        // Because the price is filled in here, aFailedRegistrationIsReported can submit straight
        // away.
        type(activity, R.id.EDPrice, "900");
        type(activity, R.id.EDDetails, "Near the river");
        type(activity, R.id.EDRooms, "3");
        type(activity, R.id.EDWc, "2");
        return activity;
    }

    @Test
    public void registersAFurnishedApartmentWithPhotos() throws Exception {
        backend.start();
        // The user record has to exist first, since the test polls for its count to become 3.
        post("/insert/registerU.php", "name=Amna&phone=0912345678&count=2&dirname=dir1");
        RegisterApartmentsF activity = register();
        // The photo goes into imageView1, so it is expected back as photo1 and photoName1.
        pickPhoto(activity, activity.findViewById(R.id.imageView1));
        activity.edit(null);

        // call hides the exceptions of reads made before the record is stored.
        BackendRule.idleUntil(() -> call(() -> user("count").equals("3")));
        JSONObject flat = list("/Apartmentsf/markers.php", "apartmentsf").getJSONObject(0);
        assertEquals("Nile Flat", flat.getString("nama"));
        assertEquals("1", flat.getString("iduser"));
        // The directory comes from the numbers4 extra, "dir1".
        assertEquals("dir1", flat.getString("dirName"));
        assertEquals("3", flat.getString("rooms"));
        assertTrue(flat.getString("photoName1").startsWith("photo"));
        assertEquals(200, ((HttpURLConnection) new URL(flat.getString("photo1")).openConnection()).getResponseCode());
    }

    @Test
    public void listsTheFurnishedApartmentsAndOpensOne() throws Exception {
        backend.start();
        // An empty typeField seeds the furnished listing without an echecked field.
        seed(1, "/insert/registerAf.php", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityAfMain.class).putExtra("numbers1", "$");
        NewsListActivityAfMain activity = Robolectric.buildActivity(NewsListActivityAfMain.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.newsList);
        BackendRule.idleUntil(() -> {
            // Advancing 100 ms per poll lets delayed posts and the response's callbacks reach the
            // list.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getChildCount() > 0;
        });
        // The tap at (10,10) hits the first row, which starts the details screen read on the next
        // line.
        tapFirstRow(list);
        NewsDetailsActivityAf screen = Robolectric.buildActivity(NewsDetailsActivityAf.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Nile Flat", ((TextView) screen.findViewById(R.id.t1)).getText().toString());
        assertEquals("$900.0", ((TextView) screen.findViewById(R.id.t2)).getText().toString());
        // The seeded counteye of 4 is shown as 5, and the backend is then polled until it stores 5
        // as well.
        assertEquals("5", ((TextView) screen.findViewById(R.id.noeyes)).getText().toString());
        BackendRule.idleUntil(() -> call(() -> list("/Apartmentsf/markers.php", "apartmentsf").getJSONObject(0)
                .getString("counteye").equals("5")));
    }

    @Test
    public void photosComeFromTheGalleryWithoutCameraPermission() throws Exception {
        // Denies CAMERA for this test only, overriding setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        RegisterApartmentsF activity = register();
        View slot = activity.findViewById(R.id.imageView1);
        chooseWithoutCamera(activity, slot);
        // A gallery answer with no image URI leaves slot 0 empty.
        assertNull(activity.photoBitmaps[0]);
        pickPhoto(activity, slot);
        assertNotNull(activity.photoBitmaps[0]);

        // The same on the edit screen (of a listing without photos).
        EditApartmentsF edit = Robolectric.buildActivity(EditApartmentsF.class,
                new Intent(RuntimeEnvironment.getApplication(), EditApartmentsF.class).putExtra("nu1", "Amna")).setup().get();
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
        // The intent's action must not be image capture; lastStarted looks past any permission
        // requests.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, lastStarted(activity).getAction());
        slot.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(activity).receiveResult(lastStarted(activity), Activity.RESULT_OK, new Intent());
    }

    @Test
    public void aFailedRegistrationIsReported() throws Exception {
        // No backend: the request fails.
        RegisterApartmentsF activity = register();
        activity.edit(null);
        // The dialog shown on submitting is the saving dialog; once it closes, the failure has
        // been handled.
        Dialog saving = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !saving.isShowing());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyListClosesItsDialog() throws Exception {
        backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivityAfMain.class).putExtra("numbers1", "$");
        NewsListActivityAfMain activity = Robolectric.buildActivity(NewsListActivityAfMain.class, intent).setup().get();
        // With no records, the loading dialog must still close and the adapter must stay empty.
        Dialog loading = ShadowDialog.getLatestDialog();
        BackendRule.idleUntil(() -> !loading.isShowing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.newsList)).getAdapter().getItemCount());
    }
}
