// Stand-in for the Adjust attribution SDK (not served here): start settings.
package com.adjust.sdk;

import android.content.Context;

/**
 * The app token and environment Adjust would start with.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final String appToken;
    final String environment;

    /**
     * The context is dropped in this stub; the real AdjustConfig keeps it.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }
}
