// Stand-in for Google Mobile Ads (AdMob, not served here): full-screen ad events.
package com.google.android.gms.ads;

/**
 * Events of a full-screen ad being shown; every method does nothing unless overridden.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
