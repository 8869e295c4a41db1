/*
 * Reports whether the active network is connected, using the NetworkInfo API; a missing
 * ConnectivityManager or no active network both count as offline.
 */
package com.briteto.vpn.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network availability as the splash screen tests it.
 */
public class NetworkState {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // isConnected requires a connection that can carry data, not merely one that is
            // available.
            connected = networkInfo != null && networkInfo.isConnected();
        }
        return connected;
    }
}
