// Stand-in for the Flurry analytics SDK (not served here): logs the events it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Analytics that go to the log (sent nowhere); events are logged at the configured level.
 */
public final class FlurryAgent {
    private static final String TAG = "FlurryStandIn";
    private static int logLevel = Log.WARN;

    private FlurryAgent() {
    }

    public static synchronized void logEvent(String eventId) {
        Log.println(logLevel, TAG, "event " + eventId);
    }

    /**
     * Session settings; only the log level changes what this stand-in does.
     */
    public static final class Builder {
        private int level = Log.WARN;

        public Builder withDataSaleOptOut(boolean optOut) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            return this;
        }

        public Builder withLogLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder withPerformanceMetrics(int metrics) {
            return this;
        }

        public void build(Context context, String key) {
            synchronized (FlurryAgent.class) {
                logLevel = level;
            }
            Log.println(level, TAG, "started with key " + key);
        }
    }
}
