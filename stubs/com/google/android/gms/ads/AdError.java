// Stand-in for Google Mobile Ads (AdMob, not served here): an ad error.
package com.google.android.gms.ads;

/**
 * An error code with its message.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + code + ", " + message + "}";
    }
}
