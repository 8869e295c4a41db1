// Stand-in for the Adjust attribution SDK (not served here): logs what it is told.
package com.adjust.sdk;

import android.util.Log;

/**
 * Attribution that goes to the log (sent nowhere): the start, resumes and pauses, and the ad
 * revenues tracked.
 */
public final class Adjust {
    private static final String TAG = "AdjustStandIn";

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        Log.i(TAG, "started in " + adjustConfig.environment);
    }

    public static synchronized void onResume() {
        Log.d(TAG, "resumed");
    }

    public static synchronized void onPause() {
        Log.d(TAG, "paused");
    }

    public static synchronized void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i(TAG, "ad revenue " + adRevenue);
    }
}
