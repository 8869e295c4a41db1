// Stand-in for Google Mobile Ads (AdMob, not served here): a failed ad load.
package com.google.android.gms.ads;

/**
 * Why a load ended without an ad; here always AdRequest.ERROR_CODE_NO_FILL.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error every load of this stand-in ends with. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show (ads stand-in).");
    }
}
