/*
 * Covers buildings on the map's third tab, using fixtures from BuildingsTest. seed's second
 * argument is the building's owner id, while the map's signed-in user is 1. A building owned by
 * someone else opens PopulationChartsB with its details and a dial link. The user's own building
 * opens PopulationChartsAdB, whose edit goes through EditBuildings and whose delete goes through a
 * confirm dialog. Results are read back from the server with field and list, and the refusal cases
 * check for the error toast.
 */
package com.valronix.allail.wayn;

import static com.valronix.allail.wayn.buildings.BuildingsTest.call;
import static com.valronix.allail.wayn.buildings.BuildingsTest.field;
import static com.valronix.allail.wayn.buildings.BuildingsTest.list;
import static com.valronix.allail.wayn.buildings.BuildingsTest.pickPhoto;
import static com.valronix.allail.wayn.buildings.BuildingsTest.seed;
import static com.valronix.allail.wayn.buildings.BuildingsTest.setUpScreens;
import static com.valronix.allail.wayn.buildings.BuildingsTest.text;
import static com.valronix.allail.wayn.buildings.BuildingsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import backend.Backend;
import backend.BackendRule;

import com.valronix.allail.wayn.buildings.EditBuildings;
import com.valronix.allail.wayn.buildings.PopulationChartsAdB;
import com.valronix.allail.wayn.buildings.PopulationChartsB;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BuildingsOnTheMapTest {

    /**
     * A new backend for each test. Every test calls start before seeding.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Taps the building's marker on the map's buildings tab, in this mode; the screen that opens. */
    static Intent tapTheBuilding(int mapMode) throws Exception {
        // setUpScreens must run before MainActivity is built.
        setUpScreens();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the map and the signed-in user 1 must be ready before the mode and the tab are set.
        BackendRule.idleUntil(() -> activity.mainMap != null && activity.userId == 1);
        // The mode is set before the tab is selected, so the marker click below uses it. Mode 0
        // opens PopulationChartsB and mode 1 opens PopulationChartsAdB, as the tests show.
        activity.mapMode = mapMode;
        activity.getSupportActionBar().getTabAt(2).select();
        // Only the one seeded building exists, so a single marker means the tab has loaded.
        BackendRule.idleUntil(() -> activity.mainMap.getMarkers().size() == 1);
        activity.mainMap.performMarkerClick(activity.mainMap.getMarkers().get(0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void someoneElsesBuildingShowsItsDetails() throws Exception {
        Backend server = backend.start();
        // Owner 5 is not the signed-in user 1, so the details screen for other users' buildings is
        // expected.
        seed(server, "5");
        PopulationChartsB screen = Robolectric.buildActivity(PopulationChartsB.class, tapTheBuilding(0)).setup().get();
        assertEquals("Nile Tower", text(screen, R.id.t1));
        // The price of 90000 is shown as a double with a currency prefix, which gives " SDG
        // 90000.0".
        assertEquals(" SDG 90000.0", text(screen, R.id.t2));
        assertEquals("0912345678", text(screen, R.id.t5));
        assertEquals("12", text(screen, R.id.t11));
        assertEquals("4", text(screen, R.id.noeyes));
        // The screen shows a view count of 4, and the server's counteye must reach the same value.
        // call turns the check into a condition the wait can poll.
        BackendRule.idleUntil(() -> call(() -> field(server, "/Buildings/markers.php", "buildings", "counteye").equals("4")));
        // Tapping the phone text must start an intent whose data is a tel: URI for that number.
        screen.findViewById(R.id.t5).performClick();
        assertEquals("tel:0912345678", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void ownBuildingIsEditedThenDeleted() throws Exception {
        Backend server = backend.start();
        seed(server, "1");
        Intent details = tapTheBuilding(1);
        PopulationChartsAdB own = Robolectric.buildActivity(PopulationChartsAdB.class, details).setup().get();
        // edit starts EditBuildings with the building's data, and that intent is read on the next
        // line.
        own.edit(null);
        EditBuildings edit = Robolectric.buildActivity(EditBuildings.class, shadowOf(own).getNextStartedActivity()).setup().get();
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the photos are loaded
        type(edit, R.id.EDTitle, "Nile Tower II");
        // The photo goes into the second image slot. The server's photoName2 must then begin with
        // "photo".
        pickPhoto(edit, edit.findViewById(R.id.imageView2));
        edit.edit(null);
        BackendRule.idleUntil(() -> call(() -> field(server, "/Buildings/markers.php", "buildings", "nama").equals("Nile Tower II")));
        assertTrue(field(server, "/Buildings/markers.php", "buildings", "photoName2").startsWith("photo"));

        // A new screen is built from the same details intent, which still carries the building's
        // data after the first screen has started the editor.
        own = Robolectric.buildActivity(PopulationChartsAdB.class, details).setup().get();
        own.delete(null);
        // Delete first asks for confirmation. The positive button sends the removal.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both effects are awaited together: the server has no buildings left, and the owner's
        // listing count has dropped to "0".
        BackendRule.idleUntil(() -> call(() -> list(server, "/Buildings/markers.php", "buildings").length() == 0
                && field(server, "/Users/usersinfo.php", "useri", "count").equals("0")));
    }

    @Test
    public void aFailedEditOrRemovalSaysSo() throws Exception {
        Backend server = backend.start();
        seed(server, "1");
        // Another id than the building's: the server answers the edit and the removal with 404.
        Intent details = tapTheBuilding(1).putExtra("nu8", 99);
        PopulationChartsAdB own = Robolectric.buildActivity(PopulationChartsAdB.class, details).setup().get();
        // The open editor carries id 99 as well, so both its save and the later removal are
        // refused.
        own.edit(null);
        Intent editing = shadowOf(own).getNextStartedActivity();
        EditBuildings edit = Robolectric.buildActivity(EditBuildings.class, editing).setup().get();
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Request code 1 with an empty result intent stands for the picker's OK without a photo.
        // It must leave the save path working so the save can reach the server and be refused.
        edit.onActivityResult(1, Activity.RESULT_OK, new Intent()); // the picker's OK with no photo
        edit.edit(null);
        // The save's progress dialog closes only after the server answers, so the toast is read
        // after that.
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(edit.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        // Without the tenth photo's address the loading ends all the same, and a save stops with an error.
        edit = Robolectric.buildActivity(EditBuildings.class, editing.putExtra("nu18", (String) null)).setup().get();
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Clearing the earlier toast makes sure the error read below comes from this save.
        ShadowToast.reset();
        edit.edit(null);
        // There is no wait here: the missing tenth photo address stops the save before any request
        // is made.
        assertEquals(edit.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        own = Robolectric.buildActivity(PopulationChartsAdB.class, details).setup().get();
        own.delete(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The refused removal also ends with its dialog closed and the error toast shown.
        assertEquals(own.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
