// Stand-in for the Flurry analytics SDK (not served here): performance-metrics flags.
package com.flurry.android;

/**
 * Which performance metrics Flurry would collect (ignored here).
 */
public final class FlurryPerformance {
    public static final int ALL = 3;

    private FlurryPerformance() {
    }
}
