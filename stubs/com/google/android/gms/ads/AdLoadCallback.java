// Stand-in for Google Mobile Ads (AdMob, not served here): the load callback of full-screen ads.
package com.google.android.gms.ads;

/**
 * Told how a load ended; here always onAdFailedToLoad.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
