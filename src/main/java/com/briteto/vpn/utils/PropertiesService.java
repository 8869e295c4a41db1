package com.briteto.vpn.utils;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.briteto.vpn.App;

/**
 * Connection settings and traffic totals in the app's default shared preferences.
 */
public class PropertiesService {
    private static final String COUNTRY_PRIORITY = "country_priority";
    private static final String SELECTED_COUNTRY = "selected_country";
    private static final String AUTOMATIC_SWITCHING_SECONDS = "automatic_switching_seconds";
    private static final String DOWNLOADED = "downloaded";
    private static final String UPLOADED = "uploaded";

    /**
     * The same file as Auto's setting, so keys must not collide.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp());
    }

    /**
     * Whether the best server is picked within getSelectedCountry().
     */
    public static boolean getCountryPriority() {
        return prefs().getBoolean(COUNTRY_PRIORITY, false);
    }

    /**
     * Long country name, as DBManager.getBestOfVPN filters; null when none is chosen.
     */
    public static String getSelectedCountry() {
        return prefs().getString(SELECTED_COUNTRY, null);
    }

    /**
     * Seconds to wait for a connection before the server counts as failed.
     */
    public static int getAutomaticSwitchingSeconds() {
        // 10 seconds when unset.
        return prefs().getInt(AUTOMATIC_SWITCHING_SECONDS, 10);
    }

    /**
     * Overwrites with the total given, and adds nothing to it.
     */
    public static void setDownloaded(long bytes) {
        prefs().edit().putLong(DOWNLOADED, bytes).apply();
    }

    public static void setUploaded(long bytes) {
        prefs().edit().putLong(UPLOADED, bytes).apply();
    }
}
