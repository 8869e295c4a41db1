package com.briteto.vpn.new_ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.briteto.vpn.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * One app-open ad kept for the whole process: loaded on the splash screen, shown to free users
 * while it is fresh (under four hours old), used once.
 */
public class OpenAds {
    private static final String TAG = "OpenAds";
    private static final String OPEN_ID_DEFAULT = "YOUR_ADMOB_OPEN_AD_UNIT_ID";
    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms, four hours.
     */
    private static final long MAX_AGE_MS = 4 * 60 * 60 * 1000L;
    private static AppOpenAd appOpenAd;
    /**
     * 0 only while no ad has loaded; the age check matters once appOpenAd is set.
     */
    private static long loadTime = 0;
    private static boolean isShowing = false;

    private static void done(@Nullable Callback callback) {
        if (callback != null) {
            callback.callback();
        }
    }

    /**
     * Loads an app-open ad for a free user; callback (may be null) runs when the load ends either
     * way, or at once for a premium user.
     */
    public static void initOpenAds(Activity activity, @Nullable Callback callback) {
        Prefs prefs = new Prefs(App.getApp());
        // There is no guard against a running load: a second call starts another, and whichever
        // finishes last sets appOpenAd.
        if (prefs.getPremium() == 1 || prefs.isRemoveAd()) {
            done(callback);
            return;
        }
        AppOpenAd.load(activity, OPEN_ID_DEFAULT, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = System.currentTimeMillis();
                        done(callback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load also drops an earlier ad that had not been shown.
                        appOpenAd = null;
                        Log.d(TAG, "load failed: " + loadAdError.getMessage());
                        done(callback);
                    }
                });
    }

    /**
     * True when a fresh ad is loaded, none is on screen and the user is free.
     */
    public static boolean isCanShowOpenAds() {
        Prefs prefs = new Prefs(App.getApp());
        // Freshness is measured from the load time; an ad past MAX_AGE_MS is kept but never shown.
        return appOpenAd != null && !isShowing
                && System.currentTimeMillis() - loadTime < MAX_AGE_MS
                && prefs.getPremium() == 0 && !prefs.isRemoveAd();
    }

    /**
     * Shows the loaded ad and runs callback (may be null) when it closes or cannot show; without a
     * showable ad callback runs at once.
     */
    public static void showOpenAds(Activity activity, @Nullable Callback callback) {
        if (!isCanShowOpenAds()) {
            done(callback);
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Cleared before show so each ad is used once; a failed show loses it too, and a new one
        // needs initOpenAds.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Set only once the ad is on screen; before that appOpenAd is already null, so
                // isCanShowOpenAds is false.
                isShowing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowing = false;
                done(callback);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowing = false;
                done(callback);
            }
        });
        ad.show(activity);
    }
}
