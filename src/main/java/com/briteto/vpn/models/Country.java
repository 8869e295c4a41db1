package com.briteto.vpn.models;

/**
 * One row of the country lists: display name, flag code (icon) and server count.
 */
public class Country {
    /**
     * Base address of the flag images, each named {@code <COUNTRYCODE>.png}.
     */
    public static String uri = "file:///android_asset/flags/";

    /**
     * All fields stay null or 0 until set; icon is the flag code joined to uri to form the image
     * path.
     */
    private String countryName;
    private String icon;
    private int number;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
