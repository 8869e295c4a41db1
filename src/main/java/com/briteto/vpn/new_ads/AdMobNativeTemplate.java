/*
 * A FrameLayout whose only child is a NativeAdView sized to fill it; setNativeAd forwards the ad
 * to that child.
 */
package com.briteto.vpn.new_ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The view of layout ads_item_native that holds a native ad: a NativeAdView filling it.
 */
public class AdMobNativeTemplate extends FrameLayout {
    private final NativeAdView nativeAdView;

    public AdMobNativeTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code rather than from XML, so it exists before any ad arrives.
        nativeAdView = new NativeAdView(context);
        addView(nativeAdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Must run on the main thread, as it changes a view.
        nativeAdView.setNativeAd(nativeAd);
    }
}
