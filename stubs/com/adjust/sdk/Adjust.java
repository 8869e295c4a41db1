// Stand-in for the Adjust attribution SDK (not served here): keeps what it is told in memory and logs it.
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Attribution that stays in memory (sent nowhere): the start config, whether an activity is
 * resumed, and the ad revenues tracked.
 */
public final class Adjust {
    private static final String TAG = "AdjustStandIn";
    private static final List<AdjustAdRevenue> adRevenues = new ArrayList<>();
    private static AdjustConfig config;
    private static boolean resumed;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "started in " + adjustConfig.environment);
    }

    public static synchronized void onResume() {
        resumed = true;
        Log.d(TAG, "resumed");
    }

    public static synchronized void onPause() {
        resumed = false;
        Log.d(TAG, "paused");
    }

    public static synchronized void trackAdRevenue(AdjustAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
        Log.i(TAG, "ad revenue " + adRevenue);
    }

    /** The ad revenues tracked so far, oldest first. */
    public static synchronized List<AdjustAdRevenue> getTrackedAdRevenues() {
        return new ArrayList<>(adRevenues);
    }
}
