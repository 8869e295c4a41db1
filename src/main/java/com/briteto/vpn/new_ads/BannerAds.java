/*
 * Loads anchored adaptive AdMob banners along two paths. initBannerAds builds one into the current
 * activity's adView_container. initBannerAdsOptimize builds one into a separately inflated view
 * kept in static state, which getViewRoot hands out and clearBanner(boolean) shows or hides. The
 * Prefs premium and remove-ads flags hide the slot instead of loading in the activity path and in
 * both clearBanner overloads, but initBannerAdsOptimize does not read them. Ad listener callbacks
 * switch container visibility and the loading placeholder through hideBannerLoading, and paid
 * events report revenue to App.initROAS and Adjust.
 */
package com.briteto.vpn.new_ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.briteto.vpn.App;
import com.briteto.vpn.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAds {
    private static final String BANNER_TEST_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String BANNER_ID_DEFAULT = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    /**
     * Becomes true only in onAdLoaded of the shared banner and returns to false on failure or
     * click. While a load is pending it is still false, so another initBannerAdsOptimize call in
     * that window inflates a new view and replaces viewRoot.
     */
    private static boolean isInitBanner = false;
    /**
     * Null until initBannerAdsOptimize first runs; it is inflated without a parent, so whoever
     * takes it from getViewRoot must attach it.
     */
    private static View viewRoot;

    /**
     * The adaptive size call expects a width in dp, so screen pixels are divided by density: 1080
     * px at density 2.75 gives 392.7, truncated to 392 dp. The SDK then picks the height for the
     * current orientation.
     */
    public static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Shows or hides the banner; it stays hidden for premium or ad-free users
     */
    public static void clearBanner(Activity activity, boolean show) {
        try {
            ViewGroup layoutBanner = activity.findViewById(R.id.banner_ad);
            int premium = new Prefs(App.getApp()).getPremium();
            boolean isRemoveAds = new Prefs(App.getApp()).isRemoveAd();

            // Only a premium value of exactly 1 counts; premium and remove-ads both win over show,
            // so passing true never reveals the slot for those users.
            if (premium == 1) {
                if (layoutBanner != null) {
                    layoutBanner.setVisibility(View.GONE);
                }
                return;
            }

            if (isRemoveAds) {
                if (layoutBanner != null) {
                    layoutBanner.setVisibility(View.GONE);
                }
                return;
            }

            if (layoutBanner != null) {
                layoutBanner.setVisibility(show ? View.VISIBLE : View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows or hides the shared banner view; it stays hidden for premium or ad-free users
     */
    public static void clearBanner(boolean show) {
        // The same suppression rules as the activity overload apply here. If initBannerAdsOptimize
        // has not run yet, viewRoot is null and the call changes nothing.
        int premium = new Prefs(App.getApp()).getPremium();
        boolean isRemoveAds = new Prefs(App.getApp()).isRemoveAd();

        if (premium == 1) {
            if (viewRoot != null) {
                viewRoot.setVisibility(View.GONE);
            }
            return;
        }

        if (isRemoveAds) {
            if (viewRoot != null) {
                viewRoot.setVisibility(View.GONE);
            }
            return;
        }

        try {
            if (viewRoot != null) {
                if (show) {
                    viewRoot.setVisibility(View.VISIBLE);
                } else {
                    viewRoot.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A fresh request with no extras is built for every load.
     */
    private static AdRequest getAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    /**
     * Needs banner_ad and adView_container in the activity's layout and returns quietly when the
     * container is absent. Exceptions are printed, not thrown.
     */
    public static void initBannerAds(Activity context) {
        try {
            ViewGroup layoutBanner = context.findViewById(R.id.banner_ad);
            int premium = new Prefs(App.getApp()).getPremium();
            boolean isRemoveAds = new Prefs(App.getApp()).isRemoveAd();

            if (premium == 1) {
                if (layoutBanner != null) {
                    layoutBanner.setVisibility(View.GONE);
                }
                return;
            }

            if (isRemoveAds) {
                if (layoutBanner != null) {
                    layoutBanner.setVisibility(View.GONE);
                }
                return;
            }

            final LinearLayout adViewContainer = context.findViewById(R.id.adView_container);
            if (adViewContainer == null) {
                return;
            }
            final AdView mAdViewBanner = new AdView(context);
            mAdViewBanner.setAdSize(getAdSize(context));
            mAdViewBanner.setAdUnitId(BANNER_ID_DEFAULT);
            // Clearing first means repeated calls replace the old AdView rather than stacking a
            // second one.
            adViewContainer.removeAllViews();
            adViewContainer.addView(mAdViewBanner);
            mAdViewBanner.loadAd(getAdRequest());

            mAdViewBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The paid listener is attached only after a successful load, and each later
                    // load attaches it again.
                    mAdViewBanner.setOnPaidEventListener( adValue -> {
                        try {
                            // Report ad revenue
                            App.initROAS(adValue.getValueMicros(), adValue.getCurrencyCode());

                            AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                            // Micros are millionths of the currency unit, so 25000 micros becomes
                            // 0.025. The division runs in float and the result is widened to
                            // double. The surrounding catch keeps a reporting failure inside this
                            // callback.
                            adRevenue.setRevenue((double) (adValue.getValueMicros() / 1000000f), adValue.getCurrencyCode());
                            Adjust.trackAdRevenue(adRevenue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    adViewContainer.setVisibility(View.VISIBLE);
                    // Passing false leaves tv_loading and view_d visible beside the loaded ad,
                    // sized to the banner height.
                    hideBannerLoading(context, false);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adViewContainer.setVisibility(View.GONE);
                    // A failed load hides both the container and the placeholder, so no empty slot
                    // remains.
                    hideBannerLoading(context, true);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked banner is hidden with its placeholder and stays hidden until this
                    // method runs again.
                    adViewContainer.setVisibility(View.GONE);
                    hideBannerLoading(context, true);
                }
            });

            // This is the initial state while the load is pending: the placeholder is shown,
            // reserving the banner's height.
            hideBannerLoading(context, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static View getViewRoot() {
        return viewRoot;
    }

    /**
     * Once a load has succeeded, later calls return at once. A failure or click resets the flag,
     * so the next call inflates and loads from scratch.
     */
    public static void initBannerAdsOptimize(Activity context) {
        if (!isInitBanner) {
            try {
                // Because the parent is null, layout params from the layout's root element are not
                // applied until the view is added somewhere.
                viewRoot = LayoutInflater.from(context).inflate(R.layout.ads_banner, null);
                AdView mAdViewBanner = new AdView(context);
                mAdViewBanner.setAdSize(getAdSize(context));
                mAdViewBanner.setAdUnitId(BANNER_ID_DEFAULT);
                final LinearLayout adViewContainer = viewRoot.findViewById(R.id.adView_container);
                // Returning here leaves the new viewRoot in place and isInitBanner false, so the
                // next call retries.
                if (adViewContainer == null) {
                    return;
                }
                adViewContainer.removeAllViews();
                adViewContainer.addView(mAdViewBanner);
                mAdViewBanner.loadAd(getAdRequest());
                mAdViewBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        isInitBanner = true;
                        mAdViewBanner.setOnPaidEventListener(adValue -> {
                            try {
                                // Report ad revenue
                                App.initROAS(adValue.getValueMicros(), adValue.getCurrencyCode());

                                AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                                adRevenue.setRevenue((double) (adValue.getValueMicros() / 1000000f), adValue.getCurrencyCode());
                                Adjust.trackAdRevenue(adRevenue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        adViewContainer.setVisibility(View.VISIBLE);
                        // These callbacks take viewRoot at the time they run. A later call that
                        // re-inflates makes them act on the newer view rather than the one this
                        // AdView sits in.
                        hideBannerLoading(viewRoot, false, context);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        isInitBanner = false;
                        adViewContainer.setVisibility(View.GONE);
                        hideBannerLoading(viewRoot, true, context);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        isInitBanner = false;
                        adViewContainer.setVisibility(View.GONE);
                        hideBannerLoading(viewRoot, true, context);
                    }
                });

                hideBannerLoading(viewRoot, false, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Hide loading ads banner
     *
     * @param view     root view
     * @param isDismiss hide or show
     */
    public static void hideBannerLoading(View view, boolean isDismiss, Activity activity) {
        try {
            TextView textView = view.findViewById(R.id.tv_loading);
            // The minimum height is set to the banner's pixel height, so the placeholder reserves
            // the same space the ad will take. A missing tv_loading throws inside the try and is
            // only printed.
            textView.setMinimumHeight(getAdSize(activity).getHeightInPixels(activity));
            // true hides both tv_loading and view_d; false shows both.
            if (isDismiss) {
                textView.setVisibility(View.GONE);
                view.findViewById(R.id.view_d).setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.view_d).setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hide loading ads banner
     *
     * @param activity host activity
     * @param isDismiss hide or show
     */
    public static void hideBannerLoading(Activity activity, boolean isDismiss) {
        // Same as the View overload, but looks the views up in the activity's current layout.
        try {
            TextView textView = activity.findViewById(R.id.tv_loading);
            textView.setMinimumHeight(getAdSize(activity).getHeightInPixels(activity));
            if (isDismiss) {
                textView.setVisibility(View.GONE);
                activity.findViewById(R.id.view_d).setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.view_d).setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
