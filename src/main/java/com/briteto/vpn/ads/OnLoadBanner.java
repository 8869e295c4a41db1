/*
 * Callback that receives an AdView once a banner is ready.
 */
package com.briteto.vpn.ads;

import com.google.android.gms.ads.AdView;

public interface OnLoadBanner {
    void onLoadBanner(AdView adView);
}
