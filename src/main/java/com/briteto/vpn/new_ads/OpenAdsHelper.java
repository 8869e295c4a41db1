/*
 * Watches every activity's start and stop to count how many are visible. When the count rises from
 * zero after having dropped to zero, it asks OpenAds to show the app-open ad on the activity that
 * just started. setup must be called once with the Application before any counting happens.
 */
package com.briteto.vpn.new_ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Shows the app-open ad when the app comes back to the foreground (not on its first start, which
 * the splash screen handles).
 */
public class OpenAdsHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onStart and onStop; 0 means the app is in the background.
     */
    private int startedActivities = 0;
    /**
     * Starts false, so the very first launch never shows an ad from here.
     */
    private boolean wasInBackground = false;

    public void setup(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count. Trace: launch 0→1, no ad; Home press 1→0 sets the
        // flag; return 0→1 shows. Moving from activity A to B starts B before A stops (1→2→1), so
        // switching screens never triggers it.
        if (startedActivities++ == 0 && wasInBackground) {
            wasInBackground = false;
            if (OpenAds.isCanShowOpenAds()) {
                OpenAds.showOpenAds(activity, null);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: the flag is set only when the last visible activity stops.
        if (--startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
