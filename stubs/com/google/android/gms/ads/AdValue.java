// Stand-in for Google Mobile Ads (AdMob, not served here): the value of a paid ad event.
package com.google.android.gms.ads;

/**
 * The revenue of one ad event in micros of its currency.
 */
public final class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
