/*
 * Callback that reports a load time and an error code.
 */
package com.briteto.vpn.ads;

public interface OnLoadSuccess {
    void onLoadSuccess(int timeLoad, int error);
}
