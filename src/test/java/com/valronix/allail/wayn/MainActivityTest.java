/*
 * Tests for the launcher map screen: tabs and their listing categories, the country search,
 * removal of expired listings, the drawer header with the user's permission, and the update
 * prompt. It also holds the static helpers that LandListingsTest imports: record builds a backend
 * row, start opens the map and waits for it, and markers reads the titles shown on it. Each test
 * starts the backend itself when it needs seeded data or a version; the country test never starts
 * one.
 */
package com.valronix.allail.wayn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import backend.Backend;
import backend.BackendRule;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Arguments are read as key, value pairs; an odd count throws at `i + 1`, and a repeated key
     * keeps its last value.
     */
    static Map<String, String> record(String... keysAndValues) {
        Map<String, String> record = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) record.put(keysAndValues[i], keysAndValues[i + 1]);
        return record;
    }

    /** The program's start: the launcher activity, once its map is ready. */
    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mainMap is set after the map finishes loading, so callers are returned a screen whose
        // map they can already query.
        BackendRule.idleUntil(() -> activity.mainMap != null);
        return activity;
    }

    static List<String> markers(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        // Titles come in the map's own marker order, so equality checks against a list depend on
        // it.
        for (Marker marker : activity.mainMap.getMarkers()) titles.add(marker.getTitle());
        return titles;
    }

    private static TextView header(MainActivity activity, int id) {
        // The drawer's fields live in its first header view, not in the activity's own layout.
        return ((NavigationView) activity.findViewById(R.id.navView)).getHeaderView(0).findViewById(id);
    }

    @Test
    public void startsOnTheMapWithSixTabsAndTheListingsInView() throws Exception {
        Backend server = backend.start();
        server.insert("/Earth/markers.php", record("nama", "Plot by the Nile", "lat", "15.6", "lng", "32.5"));
        server.insert("/Earth/markers.php", record("nama", "Plot in Cairo", "lat", "30.04", "lng", "31.23"));
        MainActivity activity = start();
        BackendRule.idleUntil(() -> !markers(activity).isEmpty());
        assertEquals(6, activity.getSupportActionBar().getTabCount());
        assertEquals(0, activity.getSupportActionBar().getSelectedTab().getPosition());
        // Both listings are stored, but only the one near the starting camera is expected, so only
        // listings in view become markers.
        assertEquals(Collections.singletonList("Plot by the Nile"), markers(activity));
    }

    @Test
    public void selectingATabLoadsItsCategory() throws Exception {
        Backend server = backend.start();
        server.insert("/House/markers.php", record("nama", "House in Khartoum", "lat", "15.55", "lng", "32.53"));
        MainActivity activity = start();
        // Tab 1 loads the House category, while tab 0, the default, loads Earth.
        activity.getSupportActionBar().getTabAt(1).select();
        BackendRule.idleUntil(() -> markers(activity).contains("House in Khartoum"));
    }

    @Test
    public void aCountryChosenFromTheListMovesTheCameraThere() throws Exception {
        MainActivity activity = start();
        ListView countries = activity.findViewById(R.id.listViewCountry);
        ((SearchView) activity.findViewById(R.id.searchViewCountry)).setQuery("Egy", false);
        BackendRule.idleUntil(() -> countries.getAdapter().getCount() == 1);
        countries.performItemClick(null, 0, 0);
        CameraPosition camera = activity.mainMap.getCameraPosition();
        // The camera must land exactly, within 1e-9, on the chosen entry's coordinates, at zoom 6.
        assertEquals(26.820553, camera.target.getLatitude(), 1e-9);
        assertEquals(30.802498, camera.target.getLongitude(), 1e-9);
        assertEquals(6, camera.zoom, 0);
    }

    @Test
    public void aListingPastItsEndDateIsRemovedWhenTheMapLoadsIt() throws Exception {
        Backend server = backend.start();
        server.insert("/Earth/markers.php", record("nama", "Old plot", "lat", "15.6", "lng", "32.5", "dateend", "2020-01-31-12-00-00"));
        server.insert("/Earth/markers.php", record("nama", "New plot", "lat", "15.4", "lng", "32.6", "dateend", "2099-01-31-12-00-00"));
        start();
        // The expired listing is deleted on the backend, not just hidden, while the one with a
        // future end date stays.
        BackendRule.idleUntil(() -> !server.list("/Earth/markers.php").contains("Old plot"));
        assertTrue(server.list("/Earth/markers.php").contains("New plot"));
    }

    @Test
    public void theUsersInfoFillsTheDrawerHeader() throws Exception {
        Backend server = backend.start();
        server.insert("/Users/usersinfo.php", record("name", "Amna Ali", "phone", "+249912345678", "permission", "3",
                "dateEnd", "2099-01-31-12-00-00"));
        UsernamePrefs.saveUsername(RuntimeEnvironment.getApplication(), "+249912345678");
        MainActivity activity = start();
        BackendRule.idleUntil(() -> header(activity, R.id.navHeaderName).length() > 0);
        assertEquals("Amna Ali", header(activity, R.id.navHeaderName).getText().toString());
        // The header shows the phone with its first four characters, "+249", dropped.
        assertEquals("912345678", header(activity, R.id.navHeaderPhone).getText().toString());
        assertEquals(3, activity.userPermission);
    }

    @Test
    public void theUsersPeriodOverWithdrawsThePermission() throws Exception {
        Backend server = backend.start();
        server.insert("/Users/usersinfo.php", record("name", "Amna Ali", "phone", "+249912345678", "permission", "3",
                "dateEnd", "2020-01-31-12-00-00"));
        UsernamePrefs.saveUsername(RuntimeEnvironment.getApplication(), "+249912345678");
        MainActivity activity = start();
        BackendRule.idleUntil(() -> header(activity, R.id.navHeaderName).length() > 0);
        // An end date in the past sets the permission to 0 even though the stored value is 3.
        assertEquals(0, activity.userPermission);
    }

    @Test
    public void theUpdateCheckOffersOnlyANewerVersion() throws Exception {
        Backend server = backend.start();
        server.setLatestVersion("1.1");
        start();
        BackendRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_version), shadowOf(offered).getMessage());
        server.setLatestVersion("1.0");
        start();
        // About two seconds of idling in 50 ms steps gives the second check time to finish; the
        // same latest dialog instance means no new offer was shown for "1.0".
        for (int i = 0; i < 40; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idle();
        assertSame(offered, ShadowAlertDialog.getLatestAlertDialog());
    }
}
