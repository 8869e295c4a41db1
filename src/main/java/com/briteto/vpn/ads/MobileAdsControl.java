/*
 * Holds static ad state: a cached interstitial, an int flag reset to 1 by a Handler runnable, and
 * a helper that sizes adaptive banners to the screen width. removeOnLoad resets the flag and
 * cancels the runnable if it is pending.
 */
package com.briteto.vpn.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class MobileAdsControl {
    private static InterstitialAd mInterstitialAd;
    /**
     * The flag is set to 1 in both places shown here: by the runnable and by removeOnLoad.
     */
    public static int isCheckAds = 1;

    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class.
     */
    private static Handler handler = new Handler();
    private static Runnable runnable = () -> {
        isCheckAds = 1;
    };

    public static void clearInterAds() {
        mInterstitialAd = null;
    }

    /**
     * Cancelling the runnable keeps a pending post from running after this reset.
     */
    public static void removeOnLoad() {
        isCheckAds = 1;
        handler.removeCallbacks(runnable);
    }


    private static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The width is turned from pixels into dp with int truncation; for example, 1080 px at
        // density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static void addInterAds(Activity activity) {

    }


    public static void addFullScreenAdsClick(OnLoadSuccess complete) {

    }

    private static void requestNewAdsInter() {

    }


    public static void addBannerAds(Activity activity) {

    }

    public static void addBannerExitAds(Context context, OnLoadBanner adLoad) {

    }

    public static void addBigBannerAds(View bannerContainer) {

    }
}
