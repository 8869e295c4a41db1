// Stand-in for Google Mobile Ads (AdMob, not served here): the paid-event callback.
package com.google.android.gms.ads;

/**
 * Told the revenue of an ad that was shown; never called here, as no ad loads.
 */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
