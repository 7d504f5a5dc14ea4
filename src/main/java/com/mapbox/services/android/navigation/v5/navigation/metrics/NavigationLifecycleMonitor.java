/*
 * Listens to the lifecycle of every activity in the app from construction on. Each resume and
 * pause appends the current wall-clock time to its own list. Orientation changes seen in
 * onActivityStarted add finished portrait stretches to portraitTimeInMillis. currentOrientation
 * and currentPortraitTime are set in the constructor from the application's configuration, and
 * after that they change only when a started activity reports a different orientation. Tracking
 * stops once a finishing activity is destroyed, because the callbacks are unregistered there.
 */
package com.mapbox.services.android.navigation.v5.navigation.metrics;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Records the time of every activity resume and pause, and adds up portrait time from orientation
 * changes seen when activities start.
 */
public class NavigationLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private long startSessionTime = 0;
    // Time at which the portrait orientation was last entered
    private long currentPortraitTime = 0;

    private ArrayList<Long> resumes;
    private ArrayList<Long> pauses;

    /**
     * Holds the last orientation seen; equals compares it with the int constants by value.
     */
    private Integer currentOrientation;

    // Time (in milliseconds) spent in portrait, added up on each switch to landscape
    private double portraitTimeInMillis = 0;

    public NavigationLifecycleMonitor(Application application) {
        // The application keeps a reference to this monitor until it is unregistered in
        // onActivityDestroyed.
        application.registerActivityLifecycleCallbacks(this);
        startSessionTime = System.currentTimeMillis();

        resumes = new ArrayList<>();
        pauses = new ArrayList<>();

        initCurrentOrientation(application);
    }

    private void initCurrentOrientation(Application application) {
        currentOrientation = application.getResources().getConfiguration().orientation;
        // Portrait timing starts at construction only if the app opens in portrait; otherwise
        // currentPortraitTime stays 0 until the first switch to portrait.
        if(currentOrientation.equals(Configuration.ORIENTATION_PORTRAIT)){
            currentPortraitTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // unused
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        // Only a change from the last orientation seen counts, so starting several activities in
        // the same orientation adds nothing.
        if (!currentOrientation.equals(orientation)){
            // The new value is stored before the branches, so they test the orientation just
            // entered; a value that is neither portrait nor landscape changes it without touching
            // either timer.
            currentOrientation = orientation;
            long currentTime = System.currentTimeMillis();
            if(currentOrientation.equals(Configuration.ORIENTATION_LANDSCAPE)){
                // For example, if portrait was entered at 1000 ms and landscape is seen at 4500
                // ms, 3500 is added.
                portraitTimeInMillis += currentTime - currentPortraitTime;
            }
            else if (currentOrientation.equals(Configuration.ORIENTATION_PORTRAIT)){
                // A portrait stretch is added only when landscape is next seen, so the time in the
                // current portrait stretch is not yet in portraitTimeInMillis. For example,
                // portrait entered at 2000 ms and still held at 9000 ms leaves the total
                // unchanged.
                currentPortraitTime = currentTime;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity){
        // Each resume or pause adds one entry, and this class never removes entries.
        resumes.add(System.currentTimeMillis());
    }

    @Override
    public void onActivityPaused(Activity activity){
        // Resumes and pauses are paired only by their order in the two lists; nothing here checks
        // that each resume gets a pause.
        pauses.add(System.currentTimeMillis());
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
