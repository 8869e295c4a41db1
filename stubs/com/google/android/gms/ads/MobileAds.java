// Stand-in for Google Mobile Ads (AdMob, not served here): SDK start.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Starts nothing: this stand-in has no ads to serve.
 */
public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("AdsStandIn", "MobileAds.initialize: no ads are served here");
    }
}
