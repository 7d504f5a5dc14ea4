/*
 * Checks that NavigationLifecycleMonitor adds itself to the Application's lifecycle callbacks when
 * created and stays after a non-finishing activity is destroyed. It must leave the callbacks only
 * once an activity that called finish() is destroyed.
 */
package com.mapbox.services.android.navigation.v5.navigation.metrics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleMonitorTest {

    @Test
    public void listensUntilAFinishingActivityIsDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        NavigationLifecycleMonitor monitor = new NavigationLifecycleMonitor(app);
        // The Application's private callback list is read by reflection, because no public call
        // lists registered callbacks.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.contains(monitor));

        // This activity is destroyed without finish(), so the monitor must keep listening.
        Robolectric.buildActivity(Activity.class).setup().destroy();
        assertTrue(callbacks.contains(monitor));

        ActivityController<Activity> finishing = Robolectric.buildActivity(Activity.class).setup();
        // finish() is called before destroy so that the activity is finishing at the moment it is
        // destroyed.
        finishing.get().finish();
        finishing.destroy();
        assertFalse(callbacks.contains(monitor));
    }
}
