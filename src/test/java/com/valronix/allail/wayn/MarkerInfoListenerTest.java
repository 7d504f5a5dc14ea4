/*
 * Checks that tapping a house marker on the main map, and then the info window the map shows for
 * it, produces a summary toast with the listing's title, area and price. The backend is started
 * and seeded with one user and one house listing in category 1. MainActivity is then opened on
 * that category for the saved user. The map loads asynchronously, so each step waits on
 * BackendRule.idleUntil before it looks at markers or toasts.
 */
package com.valronix.allail.wayn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendRule;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.valronix.allail.wayn.house.PopulationChartsH;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MarkerInfoListenerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theHouseSummaryShowsItsTitlePriceAndArea() throws Exception {
        backend.start();
        // The registered user's location is Sudan, and the price assertion further down expects
        // the SDG prefix for that user.
        EditUserInfowTest.post("https://backend.example/insert/registerU.php", "name=Amna Ali&phone=%2B249912345678&location=Sudan");
        SearchActivityTest.add(1, "Green villa", "300", "120");
        Application app = RuntimeEnvironment.getApplication();
        UsernamePrefs.saveUsername(app, "+249912345678");
        Intent houses = new Intent(app, MainActivity.class).putExtra("numbers4", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, houses).setup().get();
        // Currency, map and markers all arrive asynchronously; getMarkers().get(0) below would
        // throw on an empty list without this wait.
        BackendRule.idleUntil(() -> main.currency != null && main.mainMap != null && !main.mainMap.getMarkers().isEmpty());

        // A tap on the house opens its screen and selects it; then a tap on the info window that the map shows.
        Marker house = main.mainMap.getMarkers().get(0);
        main.mainMap.performMarkerClick(house);
        // A single marker click both starts the house screen and leaves the marker selected, so
        // both effects are asserted from one click.
        assertEquals(PopulationChartsH.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertSame(house, main.mainMap.getSelectedMarker());
        ((ViewGroup) ((ViewGroup) main.mapView.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        // Compares by identity with InfoWindowToast.toast, so an older toast cannot end the wait
        // early.
        BackendRule.idleUntil(() -> ShadowToast.getLatestToast() == InfoWindowToast.toast);
        View summary = InfoWindowToast.toast.getView();
        assertEquals("Green villa", ((TextView) summary.findViewById(R.id.t1)).getText().toString());
        // The listing was stored with area "120", and it is shown as a decimal followed by the
        // meter unit and a trailing space: "120.0 " + meter + " ".
        assertEquals("120.0 " + main.getString(R.string.meter) + " ", ((TextView) summary.findViewById(R.id.t2)).getText().toString());
        // The price "300" comes back as "300.0", with the currency and a leading space in front of
        // it.
        assertEquals(" SDG 300.0", ((TextView) summary.findViewById(R.id.t3)).getText().toString());
    }
}
