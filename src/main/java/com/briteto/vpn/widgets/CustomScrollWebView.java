/*
 * WebView subclass that passes every scroll position change to one optional callback, after the
 * base class has handled it. Setting a new callback replaces the old one, and null stops the
 * forwarding.
 */
package com.briteto.vpn.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scroll position changes to one callback.
 */
public class CustomScrollWebView extends WebView {

    public interface OnScrollingCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollingCallback onScrollingCallback;

    /**
     * Only the two-argument constructor is declared, the one that layout inflation calls.
     */
    public CustomScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollingCallback(OnScrollingCallback onScrollingCallback) {
        this.onScrollingCallback = onScrollingCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so the WebView has processed the change before the callback
        // sees the new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollingCallback != null) {
            onScrollingCallback.onScroll(l, t, oldl, oldt);
        }
    }
}
