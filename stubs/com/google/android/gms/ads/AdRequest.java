// Stand-in for Google Mobile Ads (AdMob, not served here): an ad request.
package com.google.android.gms.ads;

/**
 * An ad request with no targeting.
 */
public class AdRequest {
    /** The error code of a load that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
