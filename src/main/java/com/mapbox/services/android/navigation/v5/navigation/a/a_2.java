package com.mapbox.services.android.navigation.v5.navigation.a;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Records the time of every activity resume and pause, and adds up portrait time from orientation
 * changes seen when activities start.
 */
public class a_2 implements Application.ActivityLifecycleCallbacks {

    private long a = 0;
    // Time at which the portrait orientation was last entered
    private long e = 0;

    private ArrayList<Long> b;
    private ArrayList<Long> c;

    /**
     * Holds the last orientation seen; equals compares it with the int constants by value.
     */
    private Integer d;

    // Time (in milliseconds) spent in portrait, added up on each switch to landscape
    private double f = 0;

    public a_2(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        a = System.currentTimeMillis();

        b = new ArrayList<>();
        c = new ArrayList<>();

        a(application);
    }

    private void a(Application application) {
        d = application.getResources().getConfiguration().orientation;
        // Portrait timing starts at construction only if the app opens in portrait; otherwise e
        // stays 0 until the first switch to portrait.
        if(d.equals(Configuration.ORIENTATION_PORTRAIT)){
            e = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // unused
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        // Only a change from the last orientation seen counts, so starting several activities in
        // the same orientation adds nothing.
        if (!d.equals(currentOrientation)){
            d = currentOrientation;
            long currentTime = System.currentTimeMillis();
            if(d.equals(Configuration.ORIENTATION_LANDSCAPE)){
                // For example, if portrait was entered at 1000 ms and landscape is seen at 4500
                // ms, 3500 is added.
                f += currentTime - e;
            }
            else if (d.equals(Configuration.ORIENTATION_PORTRAIT)){
                e = currentTime;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity){
        // Each resume or pause adds one entry, and this class never removes entries.
        b.add(System.currentTimeMillis());
    }

    @Override
    public void onActivityPaused(Activity activity){
        c.add(System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(Activity activity){
        // unused
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // unused
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Unregister the lifecycle
        if (activity.isFinishing()) {
            // Once any activity finishes, later activities are no longer tracked.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
