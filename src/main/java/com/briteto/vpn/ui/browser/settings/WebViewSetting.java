package com.briteto.vpn.ui.browser.settings;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings of the in-app browser's WebView.
 */
public class WebViewSetting {
    /**
     * A fixed mobile Chrome user agent, so sites serve their mobile layout.
     */
    private static final String MOBILE_USER_AGENT = "Mozilla/5.0 (Linux; Android 10; Mobile) "
            + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";

    /**
     * Asks sites for their mobile pages.
     */
    public static void setMobile(WebView webView) {
        webView.getSettings().setUserAgentString(MOBILE_USER_AGENT);
    }

    /**
     * JavaScript, DOM storage and pinch zoom without the on-screen zoom buttons.
     */
    public static void settingWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on through the built-in controls, but their on-screen buttons are
        // hidden.
        settings.setDisplayZoomControls(false);
        // Pages honour their viewport width and open zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }
}
