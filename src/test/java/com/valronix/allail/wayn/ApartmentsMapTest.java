/*
 * End-to-end Robolectric tests of apartment listings against the local Backend. Each test seeds a
 * listing, opens the map on the category's tab and taps the first marker. From there it follows
 * each started intent into the details, edit and delete screens. Outcomes are read back from the
 * backend's marker lists, with BackendRule.idleUntil waiting for the asynchronous Volley replies
 * between steps. The gone-from-server tests remove the listing behind the app's back and expect an
 * "error" toast and no dialog left open.
 */
package com.valronix.allail.wayn;

import static com.valronix.allail.wayn.apartments.Listings.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import backend.BackendRule;

import com.valronix.allail.wayn.apartments.EditApartments;
import com.valronix.allail.wayn.apartments.PopulationChartsA;
import com.valronix.allail.wayn.apartments.PopulationChartsAdA;
import com.valronix.allail.wayn.apartmentsF.EditApartmentsF;
import com.valronix.allail.wayn.apartmentsF.PopulationChartsAdAf;
import com.valronix.allail.wayn.apartmentsF.PopulationChartsAf;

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
import org.robolectric.shadows.ShadowToast;

/** Apartments (category 3) and furnished apartments (4) opened from their markers on the map. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApartmentsMapTest {

    /**
     * Stops the backend after each test; every test calls backend.start() itself before seeding.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Runs before each test so that every screen built later finds this username already
        // stored.
        UsernamePrefs.saveUsername(RuntimeEnvironment.getApplication(), "+249912345678");
    }

    /** The map on a category's tab, once its listing's marker is there, in own-listings mode if own. */
    private static MainActivity map(int category, boolean own) throws Exception {
        // The category in numbers4 picks the tab: 3 is apartments and 4 is furnished apartments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("numbers4", category);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits for three things together: the map exists, userId is 1, and at least one marker is
        // drawn, since the click below needs a marker.
        BackendRule.idleUntil(() -> activity.mainMap != null && activity.userId == 1 && !activity.mainMap.getMarkers().isEmpty());
        if (own) {
            // What the bottom navigation's "top" item does.
            activity.mapMode = 1;
            // Clearing first means the wait below ends only once the filtered load has drawn its
            // own markers, not on the ones left from the first load.
            activity.mainMap.clear();
            if (category == 3) activity.loadApartmentMarkersFiltered(); else activity.loadFurnishedApartmentMarkersFiltered();
            BackendRule.idleUntil(() -> !activity.mainMap.getMarkers().isEmpty());
        }
        // Tapping the first marker starts the details screen; opened() then takes that intent.
        activity.mainMap.performMarkerClick(activity.mainMap.getMarkers().get(0));
        return activity;
    }

    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // taken once and in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the exact intent the app sent, so it gets the app's extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void someoneElsesApartmentsOpenTheirDetails() throws Exception {
        backend.start();
        seed(1, "/insert/registerA.php", "&echecked=Sale");
        // own is false, so this is the ordinary map mode that leads to the public details screen.
        PopulationChartsA flat = opened(map(3, false), PopulationChartsA.class);
        assertEquals("Nile Flat", text(flat, R.id.t1));
        assertEquals("Sale", text(flat, R.id.t6));
        // The screen shows 5, and the wait below passes only once the backend's counteye also
        // reads 5, which shows the view count was sent.
        assertEquals("5", text(flat, R.id.noeyes));
        BackendRule.idleUntil(() -> call(() -> list("/Apartments/markers.php", "apartments").getJSONObject(0)
                .getString("counteye").equals("5")));

        // A furnished listing with no extra fields is added to the same running backend.
        listing("/insert/registerAf.php", "");
        PopulationChartsAf furnished = opened(map(4, false), PopulationChartsAf.class);
        assertEquals("Nile Flat", text(furnished, R.id.t1));
        assertEquals("Near the river", text(furnished, R.id.t8));
        BackendRule.idleUntil(() -> call(() -> list("/Apartmentsf/markers.php", "apartmentsf").getJSONObject(0)
                .getString("counteye").equals("5")));
    }

    /** Once the edit screen's photos are in, types a new title. */
    private static void retitle(Activity edit) throws Exception {
        Dialog loading = ShadowDialog.getLatestDialog();
        // The latest dialog is the edit screen's loading dialog; the title is typed only after it
        // closes.
        BackendRule.idleUntil(() -> !loading.isShowing());
        type(edit, R.id.EDTitle, "Nile View");
    }

    /** Says yes to the deletion dialog. */
    private static void confirm() {
        // Presses the positive button of the most recent alert dialog, which here is the one
        // delete(null) has just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ownApartmentIsEditedAndDeleted() throws Exception {
        backend.start();
        seed(1, "/insert/registerA.php", "&echecked=Sale");
        MainActivity activity = map(3, true);
        // peek leaves the intent queued for opened(); the copy is kept to rebuild the owner's
        // details screen for the delete step.
        Intent own = shadowOf(activity).peekNextStartedActivity();
        PopulationChartsAdA details = opened(activity, PopulationChartsAdA.class);
        // Passing null shows that these handlers do not read their View argument.
        details.edit(null);
        EditApartments edit = opened(details, EditApartments.class);
        retitle(edit);
        // Tapping rent changes the listing from Sale to Rent, which is checked after the save.
        edit.findViewById(R.id.rent).performClick();
        edit.edit(null);
        // Waits until the new title has reached the backend before reading the rest of the row.
        BackendRule.idleUntil(() -> call(() -> list("/Apartments/markers.php", "apartments").getJSONObject(0)
                .getString("nama").equals("Nile View")));
        JSONObject flat = list("/Apartments/markers.php", "apartments").getJSONObject(0);
        assertEquals("Rent", flat.getString("echecked"));
        assertEquals("900.0", flat.getString("price"));

        // A fresh details screen is built from the saved intent, because the first one has already
        // led into the edit flow.
        Robolectric.buildActivity(PopulationChartsAdA.class, own).setup().get().delete(null);
        confirm();
        // Waits for the user's count to reach 0, then the marker list must be empty as well.
        BackendRule.idleUntil(() -> call(() -> user("count").equals("0")));
        assertEquals(0, list("/Apartments/markers.php", "apartments").length());
    }

    @Test
    public void ownFurnishedApartmentIsEditedAndDeleted() throws Exception {
        backend.start();
        seed(1, "/insert/registerAf.php", "");
        MainActivity activity = map(4, true);
        // Same as the apartment case: the intent stays queued, and a copy is kept for the delete
        // step.
        Intent own = shadowOf(activity).peekNextStartedActivity();
        PopulationChartsAdAf details = opened(activity, PopulationChartsAdAf.class);
        details.edit(null);
        EditApartmentsF edit = opened(details, EditApartmentsF.class);
        retitle(edit);
        edit.edit(null);
        BackendRule.idleUntil(() -> call(() -> list("/Apartmentsf/markers.php", "apartmentsf").getJSONObject(0)
                .getString("nama").equals("Nile View")));

        Robolectric.buildActivity(PopulationChartsAdAf.class, own).setup().get().delete(null);
        confirm();
        BackendRule.idleUntil(() -> call(() -> user("count").equals("0")));
        assertEquals(0, list("/Apartmentsf/markers.php", "apartmentsf").length());
    }

    /** Runs the step and waits for the toast that its task shows at its end; its text, once no dialog is left up. */
    private static String toastOf(Runnable step) throws Exception {
        // The toast count is taken before the step, so only a new toast ends the wait.
        int toasts = ShadowToast.shownToastCount();
        step.run();
        BackendRule.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // Every dialog shown so far must be closed, so no progress dialog stays up after an error.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Saving and deleting a listing that was removed meanwhile (e.g. from another device). */
    @Test
    public void ownApartmentGoneFromTheServerReportsErrors() throws Exception {
        backend.start();
        seed(1, "/insert/registerA.php", "&echecked=Sale");
        MainActivity activity = map(3, true);
        Intent own = shadowOf(activity).peekNextStartedActivity();
        PopulationChartsAdA details = opened(activity, PopulationChartsAdA.class);
        details.edit(null);
        EditApartments edit = opened(details, EditApartments.class);
        retitle(edit);
        // Removes listing 1 on the backend, so the save and delete that follow act on a row that
        // no longer exists.
        post("/insert/removeA.php", "id=1");
        assertEquals("error", toastOf(() -> edit.edit(null)));

        PopulationChartsAdA ownDetails = Robolectric.buildActivity(PopulationChartsAdA.class, own).setup().get();
        assertEquals("error", toastOf(() -> {
            ownDetails.delete(null);
            confirm();
        }));
        // A failed delete must not also show the success toast.
        assertFalse(ShadowToast.showedToast("successfully deleted"));

        // Its photos are gone too: the edit screen still closes its loading dialog, and saving shows an error.
        PopulationChartsAdA again = Robolectric.buildActivity(PopulationChartsAdA.class, own).setup().get();
        again.edit(null);
        EditApartments retry = opened(again, EditApartments.class);
        retitle(retry);
        assertEquals("error", toastOf(() -> retry.edit(null)));
    }

    /** Saving and deleting a listing that was removed meanwhile (e.g. from another device). */
    @Test
    public void ownFurnishedApartmentGoneFromTheServerReportsErrors() throws Exception {
        backend.start();
        seed(1, "/insert/registerAf.php", "");
        MainActivity activity = map(4, true);
        Intent own = shadowOf(activity).peekNextStartedActivity();
        PopulationChartsAdAf details = opened(activity, PopulationChartsAdAf.class);
        details.edit(null);
        EditApartmentsF edit = opened(details, EditApartmentsF.class);
        retitle(edit);
        // Removes the furnished listing on the backend before the save, so both save and delete
        // must fail.
        post("/insert/removeAf.php", "id=1");
        assertEquals("error", toastOf(() -> edit.edit(null)));

        PopulationChartsAdAf ownDetails = Robolectric.buildActivity(PopulationChartsAdAf.class, own).setup().get();
        assertEquals("error", toastOf(() -> {
            ownDetails.delete(null);
            confirm();
        }));
        assertFalse(ShadowToast.showedToast("successfully deleted"));

        // Its photos are gone too: the edit screen still closes its loading dialog, and saving shows an error.
        PopulationChartsAdAf again = Robolectric.buildActivity(PopulationChartsAdAf.class, own).setup().get();
        again.edit(null);
        EditApartmentsF retry = opened(again, EditApartmentsF.class);
        retitle(retry);
        assertEquals("error", toastOf(() -> retry.edit(null)));
    }
}
