// Stand-in for the Adjust attribution SDK (not served here): one ad-revenue record.
package com.adjust.sdk;

/**
 * Revenue of an ad from a named source.
 */
public class AdjustAdRevenue {
    final String source;
    Double revenue;
    String currency;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "AdjustAdRevenue{" + source + ", " + revenue + " " + currency + "}";
    }
}
