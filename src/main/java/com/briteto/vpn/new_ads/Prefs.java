/*
 * Wraps one private SharedPreferences file, named after the app_name string resource, for reading
 * and writing typed settings. Every setter stages a change on one shared Editor and calls apply,
 * so getters see it at once while the disk write happens asynchronously. Getters return the
 * caller's default when a key is absent.
 */
package com.briteto.vpn.new_ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.briteto.vpn.R;

public class Prefs {
    private final Context context;
    private final SharedPreferences sharedPreferences;
    /**
     * One Editor is reused by all setters, and each apply commits whatever has been staged on it.
     */
    private final SharedPreferences.Editor editor;

    public Prefs(Context context) {
        this.context = context;
        // The file name comes from app_name, so renaming that resource points to a new file and
        // earlier values are no longer found.
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setInt(final String string, final int data) {
        editor.putInt(string, data);
        editor.apply();
    }

    public void setString(final String string, final String data) {
        editor.putString(string, data);
        editor.apply();
    }

    public void setPremium(final int premium) {
        editor.putInt("Premium", premium);
        editor.apply();
    }

    public void setBoolean(final String string, final boolean data) {
        editor.putBoolean(string, data);
        editor.apply();
    }


    public boolean getBoolean(final String string, final boolean defaultBool) {
        return sharedPreferences.getBoolean(string, defaultBool);
    }


    public int getInt(final String string, final int defaultInt) {
        return sharedPreferences.getInt(string, defaultInt);
    }


    public String getString(final String string, final String defaultString) {
        return sharedPreferences.getString(string, defaultString);
    }


    public int getPremium() {
        // Returns 0 until setPremium has stored a value.
        return sharedPreferences.getInt("Premium", 0);
    }

    public boolean isRemoveAd() {
        // This flag and canDownload read as false until set.
        return getBoolean("RemoveAd", false);
    }

    public boolean canDownload() {
        return getBoolean("canDownload", false);
    }

    public void setIsRemoveAd(final boolean isRemoveAd) {
        editor.putBoolean("RemoveAd", isRemoveAd);
        editor.apply();
    }

    public void setCanDownload(final boolean canDownload) {
        editor.putBoolean("canDownload", canDownload);
        editor.apply();
    }
}
