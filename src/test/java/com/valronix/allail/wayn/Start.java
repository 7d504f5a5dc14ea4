package com.valronix.allail.wayn;

import android.support.v7.app.ActionBar;

import backend.Backend;
import backend.BackendRule;

import com.mapbox.mapboxsdk.camera.CameraPosition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * Starts the program on this machine: the backend stand-in with two listings, and the launcher
 * activity (MainActivity) under Robolectric; prints what the screen shows. Not part of the suite
 * (not named *Test): see README.md, "Start".
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Start {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        // Records are inserted before the activity starts, so its first marker load already sees
        // both plots.
        Backend server = backend.start();
        server.insert("/Earth/markers.php", MainActivityTest.record("nama", "Plot by the Nile", "lat", "15.6", "lng", "32.5"));
        server.insert("/Earth/markers.php", MainActivityTest.record("nama", "Plot in Omdurman", "lat", "15.65", "lng", "32.48"));
        MainActivity activity = MainActivityTest.start();
        // Markers arrive asynchronously; without this wait the printout could list an empty map.
        BackendRule.idleUntil(() -> !activity.mainMap.getMarkers().isEmpty());

        ActionBar actionBar = activity.getSupportActionBar();
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < actionBar.getTabCount(); i++) {
            ActionBar.Tab tab = actionBar.getTabAt(i);
            // Only the selected tab is wrapped in brackets. With two tabs and the second one
            // selected, the line reads "Tabs:  first  [second]".
            tabs.append(tab == actionBar.getSelectedTab() ? "  [" + tab.getText() + "]" : "  " + tab.getText());
        }
        System.out.println(tabs);
        CameraPosition camera = activity.mainMap.getCameraPosition();
        System.out.println("Camera: " + camera.target + ", zoom " + camera.zoom);
        System.out.println("Markers:");
        for (String title : MainActivityTest.markers(activity)) System.out.println("  " + title);
    }
}
