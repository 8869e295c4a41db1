/*
 * Loads one native ad through AdLoader and, on success, inflates ads_item_native into the caller's
 * container. For premium or ad-free users, or when Config turns native ads off, it hides the
 * container at once and makes no request. Results go to the caller through CallBackNativeAds.
 */
package com.briteto.vpn.new_ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.briteto.vpn.App;
import com.briteto.vpn.ads.Config;
import com.briteto.vpn.databinding.AdsItemNativeBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads one native ad into a container (layout ads_item_native) for free users; the container is
 * hidden when there is no ad.
 */
public class NativeAds {

    /**
     * Told how the load ended.
     */
    public interface CallBackNativeAds {
        /**
         * Called after the ad view has been placed and the container made visible.
         */
        void onLoaded();

        /**
         * Called both when no ad is requested and when loading fails; in both cases the container
         * is already GONE.
         */
        void onError();
    }

    public static void initNativeAds(Activity activity, FrameLayout container, CallBackNativeAds callBack) {
        Prefs prefs = new Prefs(App.getApp());
        // premium is compared with 1 here, so any other value counts as free.
        if (prefs.getPremium() == 1 || prefs.isRemoveAd() || !Config.isShowNative()) {
            container.setVisibility(View.GONE);
            callBack.onError();
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, Config.getNativeID())
                .forNativeAd(nativeAd -> {
                    // The activity may have been closed while the request ran; the ad is released
                    // and no view is touched.
                    if (activity.isDestroyed()) {
                        nativeAd.destroy();
                        return;
                    }
                    // Inflated with the container as parent for layout params, but not attached
                    // yet.
                    AdsItemNativeBinding binding = AdsItemNativeBinding.inflate(
                            LayoutInflater.from(activity), container, false);
                    binding.itemNative.setNativeAd(nativeAd);
                    binding.loadingView.setVisibility(View.GONE);
                    // Clears whatever the container held before, such as an earlier ad, so it
                    // holds just one ad view.
                    container.removeAllViews();
                    container.addView(binding.getRoot());
                    container.setVisibility(View.VISIBLE);
                    callBack.onLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        container.setVisibility(View.GONE);
                        callBack.onError();
                    }
                })
                .build();
        // Starts the asynchronous request; both callbacks above run later, after this method has
        // returned.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
