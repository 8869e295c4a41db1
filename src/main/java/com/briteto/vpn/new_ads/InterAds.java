package com.briteto.vpn.new_ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.briteto.vpn.App;
import com.briteto.vpn.ads.Config;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One interstitial kept ready for the whole process and shown at ad breaks to free users; after
 * it closes the next one is loaded.
 */
public class InterAds {
    private static final String TAG = "InterAds";
    /**
     * Static, so one ad and one loading flag are shared by every activity.
     */
    private static InterstitialAd mInterstitialAd;
    private static boolean isLoading = false;

    /**
     * Prefs is read on each call, so a purchase or ad removal applies at the next check.
     */
    private static boolean isFreeUser() {
        Prefs prefs = new Prefs(App.getApp());
        return prefs.getPremium() == 0 && !prefs.isRemoveAd();
    }

    private static void done(@Nullable Callback callback) {
        if (callback != null) {
            callback.callback();
        }
    }

    /**
     * Loads an interstitial for a free user; callback (may be null) runs when the load ends either
     * way, or at once when nothing is loaded (premium, or a load already running or done).
     */
    public static void initInterAds(Activity activity, @Nullable Callback callback) {
        // isLoading stops a second load while one runs; a ready ad is kept, not replaced.
        if (!isFreeUser() || isLoading || mInterstitialAd != null) {
            done(callback);
            return;
        }
        isLoading = true;
        InterstitialAd.load(activity, Config.getInterID(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        isLoading = false;
                        mInterstitialAd = interstitialAd;
                        done(callback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                        // Clearing lets the next initInterAds call try again.
                        mInterstitialAd = null;
                        Log.d(TAG, "load failed: " + loadAdError.getMessage());
                        done(callback);
                    }
                });
    }

    /**
     * Shows the loaded interstitial to a free user and runs callback when it closes; with no ad
     * (or for a premium user) callback runs at once.
     */
    public static void showAdsBreak(Activity activity, Callback callback) {
        InterstitialAd ad = mInterstitialAd;
        // A finishing activity cannot host the ad, so the break passes straight to the callback.
        if (ad == null || !isFreeUser() || activity.isFinishing()) {
            done(callback);
            return;
        }
        // The ad is used once: the next break needs a new load.
        mInterstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The callback runs before the reload starts; the reload is skipped if the user
                // became premium meanwhile.
                done(callback);
                initInterAds(activity, null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // No reload here; the ad is already cleared, so the next initInterAds call loads a
                // new one.
                done(callback);
            }
        });
        ad.show(activity);
    }
}
