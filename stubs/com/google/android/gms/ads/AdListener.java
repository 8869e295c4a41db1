// Stand-in for Google Mobile Ads (AdMob, not served here): banner and native ad events.
package com.google.android.gms.ads;

/**
 * Ad events; every method does nothing unless overridden. Here only onAdFailedToLoad is ever
 * called.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
