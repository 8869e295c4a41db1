/*
 * Holds one app's numeric id, icon, package name, display name and an allow flag, each read and
 * written through a plain getter and setter. Nothing here validates or fills the fields, so until
 * a setter runs each keeps its Java default: 0, null or false.
 */
package com.briteto.vpn.models;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private int id;
    private Drawable iconApp;
    private String packageName;
    private String appName;
    private boolean allow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Drawable getIconApp() {
        return iconApp;
    }

    public void setIconApp(Drawable iconApp) {
        this.iconApp = iconApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
