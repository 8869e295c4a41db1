package com.briteto.vpn.ui.fragments.settings;

import androidx.preference.PreferenceManager;

import com.briteto.vpn.App;

/**
 * The auto-connect setting: when on, the home screen connects to the chosen server on open.
 */
public class Auto {
    /**
     * Shares the default preferences file with PropertiesService. Off until the user turns it on.
     */
    private static final String KEY_AUTO = "auto_connect";

    public static boolean isAuto() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp()).getBoolean(KEY_AUTO, false);
    }

    public static void setAuto(boolean auto) {
        // apply() writes in the background.
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putBoolean(KEY_AUTO, auto).apply();
    }
}
