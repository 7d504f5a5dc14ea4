/*
 * Drives the map screen's bottom navigation bar against the fake backend that BackendRule starts.
 * Each test may sign a user in, starts MainActivity through MainActivityTest.start, selects a bar
 * item with tap, and then checks either the next started activity or the marker names on the map.
 * pickPoint is also used by HousesTest. It walks from the bar's sale item through
 * LocationPickerActivity to the register screen's intent, and it needs a Geocoder shadow such as
 * StreetGeocoder set by the calling test. Server records are inserted before the activity starts,
 * so the screen's first load already finds them.
 */
package com.valronix.allail.wayn;

import static com.valronix.allail.wayn.MainActivityTest.markers;
import static com.valronix.allail.wayn.MainActivityTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.RadioButton;

import backend.Backend;
import backend.BackendRule;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.valronix.allail.wayn.house.NewsListActivityHMain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Collections;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BottomNavigationTest {

    /**
     * The same number goes into the server's user record and into the saved username. The tests
     * then wait for userId to become 1, which shows that the two were matched.
     */
    private static final String PHONE = "+249912345678";

    /**
     * JUnit makes a new rule for each test, so every test gets its own backend and must call start
     * itself.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** The user id 1, logged in, with one listing so far. */
    private static void signIn(Backend server) {
        // record takes its arguments as alternating key and value pairs.
        server.insert("/Users/usersinfo.php", record("name", "Amna Ali", "phone", PHONE, "count", "1", "countPub", "5",
                "dirname", "dir1", "location", "Sudan", "permission", "3", "dateEnd", "2099-01-31-12-00-00"));
        // Without this saved username the map starts without a signed-in user, as in
        // listOpensTheCategorysListAndCallReloadsIt.
        UsernamePrefs.saveUsername(RuntimeEnvironment.getApplication(), PHONE);
    }

    /**
     * setSelectedItemId runs the bar's item-selected listener, so the item's action runs just as
     * it would after a real tap.
     */
    private static void tap(MainActivity map, int item) {
        ((BottomNavigationView) map.findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    /**
     * Two live markers are inserted, one owned by user 1 and one by user 2. The top item must
     * filter the map down to user 1's marker, and a click on that marker must open the owner's
     * screen, PopulationChartsAd.
     */
    @Test
    public void topShowsOnlyTheUsersOwnListingsAndOpensTheOwnScreen() throws Exception {
        Backend server = backend.start();
        signIn(server);
        server.insert("/Earth/markers.php", record("iduser", "1", "nama", "My plot", "lat", "15.6", "lng", "32.5",
                "dateend", "2099-01-31-12-00-00"));
        server.insert("/Earth/markers.php", record("iduser", "2", "nama", "Their plot", "lat", "15.5", "lng", "32.6",
                "dateend", "2099-01-31-12-00-00"));
        MainActivity map = MainActivityTest.start();
        // Both markers must be on the map before the tap. That way, the later single-marker state
        // comes from the filter and not from a load that has not finished.
        BackendRule.idleUntil(() -> map.userId == 1 && markers(map).size() == 2);
        tap(map, R.id.top);
        BackendRule.idleUntil(() -> markers(map).equals(Collections.singletonList("My plot")));
        // After the filter only one marker is left, so index 0 is "My plot".
        map.mainMap.performMarkerClick(map.mainMap.getMarkers().get(0));
        assertEquals(PopulationChartsAd.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device's geocoder, which names the picked point. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Whatever point is asked for, this returns one English address whose first line is "Nile
         * Street". The register intent and the stored listing then carry that street as the
         * place's name.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, "Nile Street");
            return Collections.singletonList(address);
        }
    }

    /**
     * The tab's register screen as a user reaches it (with StreetGeocoder): the bottom bar's sale,
     * then the picker's select at 15.6, 32.5; its intent, once the picker has named the point.
     */
    static Intent pickPoint(MainActivity map, int tab) throws Exception {
        // The tab index selects the category: 0 is used here for the plain listing and 1 by
        // HousesTest for houses. The sale item then starts the picker with that tab in effect.
        map.getSupportActionBar().getTabAt(tab).select();
        tap(map, R.id.sale);
        Intent pick = shadowOf(map).getNextStartedActivity();
        // The picker is built from the intent MainActivity started, so it receives the same extras
        // a real launch would give it.
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class, pick).setup().get();
        // The move and the select click come only after the map style and its dropped-marker layer
        // exist.
        BackendRule.idleUntil(() -> picker.mapboxMap != null && picker.mapboxMap.getStyle() != null
                && picker.mapboxMap.getStyle().getLayer("DROPPED_MARKER_LAYER_ID") != null);
        picker.mapboxMap.performMove(new LatLng(15.6, 32.5));
        picker.selectLocationButton.performClick();
        // This toast marks the end of the picker's naming of the point. Reading the started
        // activity before it appears could miss the register intent.
        BackendRule.idleUntil(() -> "selected place: Place at 15.6000, 32.5000".equals(ShadowToast.getTextOfLatestToast()));
        return shadowOf(picker).getNextStartedActivity();
    }

    /**
     * The full sale path: bar, picker, Register2, server, and back to the map. StreetGeocoder
     * supplies the place's name.
     */
    @Test
    @Config(shadows = StreetGeocoder.class)
    public void salePicksAPointAndRegistersTheListingThere() throws Exception {
        Backend server = backend.start();
        signIn(server);
        MainActivity map = MainActivityTest.start();
        BackendRule.idleUntil(() -> map.userId == 1);
        Intent registerIntent = pickPoint(map, 0);
        // "numbers1" carries the picked latitude. A delta of 0 demands exactly 15.6.
        assertEquals(15.6, registerIntent.getDoubleExtra("numbers1", 0), 0);
        // "numbers7" carries the address line that StreetGeocoder returned.
        assertEquals("Nile Street", registerIntent.getStringExtra("numbers7"));
        Register2 register = Robolectric.buildActivity(Register2.class, registerIntent).setup().get();
        ((EditText) register.findViewById(R.id.EDSpace)).setText("500");
        ((EditText) register.findViewById(R.id.EDPrice)).setText("20000");
        ((EditText) register.findViewById(R.id.EDDetails)).setText("By the river");
        ((RadioButton) register.findViewById(R.id.meter)).setChecked(true);
        // edit is the register button's click handler, called directly with no view.
        register.edit(null);
        // The wait ends only when the server's marker list holds a listing named after the street.
        BackendRule.idleUntil(() -> server.list("/Earth/markers.php").contains("Nile Street"));
        // After saving, Register2 starts MainActivity. Building that activity from the same intent
        // shows that the new listing appears on the returned map.
        Intent back = shadowOf(register).getNextStartedActivity();
        MainActivity after = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        BackendRule.idleUntil(() -> after.mainMap != null && markers(after).contains("Nile Street"));
    }

    /** A device's geocoder without a geocoding service: it answers null. */
    @Implements(Geocoder.class)
    public static class NoGeocoder {
        /**
         * Returning null is how a device without a geocoding service answers. The picker must
         * continue without an address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return null;
        }
    }

    @Test
    @Config(shadows = NoGeocoder.class)
    public void thePickerGoesOnWithoutAnAddressOrAPlaceName() throws Exception {
        // Both sources of a name fail here: the Geocoder shadow returns null, and the Mapbox
        // geocoding callback gets a 401 error answer with no call object. Select must still reach
        // Register2.
        Backend server = backend.start();
        signIn(server);
        MainActivity map = MainActivityTest.start();
        BackendRule.idleUntil(() -> map.userId == 1);
        tap(map, R.id.sale);
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        BackendRule.idleUntil(() -> picker.mapboxMap != null && picker.mapboxMap.getStyle() != null
                && picker.mapboxMap.getStyle().getLayer("DROPPED_MARKER_LAYER_ID") != null);
        // Mapbox's geocoding refuses the request (e.g. 401 for a bad token): an answer without a body
        new GeocodingCallback(picker, picker.mapboxMap.getStyle()).onResponse(null,
                Response.error(401, ResponseBody.create(null, "Not Authorized")));
        // Clicking is enough; no place-name toast is awaited, because neither source produced a
        // name.
        picker.selectLocationButton.performClick();
        assertEquals(Register2.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Without signIn the map still loads. Tab 1 is the houses category, whose list item opens
     * NewsListActivityHMain.
     */
    @Test
    public void listOpensTheCategorysListAndCallReloadsIt() throws Exception {
        Backend server = backend.start();
        MainActivity map = MainActivityTest.start();
        map.getSupportActionBar().getTabAt(1).select();
        tap(map, R.id.list);
        assertEquals(NewsListActivityHMain.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        // The house is inserted only after the first load. Its later appearance therefore proves
        // that the call item fetches the markers again.
        server.insert("/House/markers.php", record("nama", "House in Khartoum", "lat", "15.55", "lng", "32.53"));
        tap(map, R.id.call);
        BackendRule.idleUntil(() -> markers(map).contains("House in Khartoum"));
    }

    /**
     * The test depends on map requests failing while the proxy port is 1. After that, sale must
     * show a toast and open no screen.
     */
    @Test
    public void saleAfterAFailedRequestOnlyWarns() throws Exception {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            MainActivity map = MainActivityTest.start();
            // The wait is for connectionState 1, the state the map is in after its failed request.
            // Tapping earlier would test a map that has not yet failed.
            BackendRule.idleUntil(() -> map.connectionState == 1);
            tap(map, R.id.sale);
            assertEquals(map.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast());
            // Every started intent is drained. None may name a component, so no screen was opened,
            // while intents without a component are allowed.
            for (Intent next; (next = shadowOf(map).getNextStartedActivity()) != null; ) {
                assertNull(next.getComponent());
            }
        } finally {
            // The property belongs to the whole JVM, so it is put back for the tests that run
            // afterwards.
            System.setProperty("http.proxyPort", port);
        }
    }
}
