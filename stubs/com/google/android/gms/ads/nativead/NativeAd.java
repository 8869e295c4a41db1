// Stand-in for Google Mobile Ads (AdMob, not served here): native ads.
package com.google.android.gms.ads.nativead;

/**
 * A native ad. No instance ever exists here, as every native load fails.
 */
public abstract class NativeAd {
    public abstract void destroy();

    /**
     * Told of a loaded native ad.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
