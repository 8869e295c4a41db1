/*
 * Opens WebViewBrowserActivity and checks its start page, back and forward buttons, share chooser,
 * cancel and close, address-bar handling, and a bottom bar that hides on scroll. A custom shadow
 * installed through @Config replaces WebView.stopLoading to count calls, and @Before reaches it
 * with Shadow.extract on the page's WebView. Each scroll step idles 500 ms so delayed view updates
 * have run before the bar's translation is read.
 */
package com.briteto.vpn.ui.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.briteto.vpn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The in-app browser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewBrowserActivityTest.StopCountingWebView.class)
public class WebViewBrowserActivityTest {
    /** Counts stopLoading, which ShadowWebView does not record. */
    @Implements(WebView.class)
    public static class StopCountingWebView extends ShadowWebView {
        /**
         * Incremented by each stopLoading call on the shadowed WebView.
         */
        int stops;

        @Implementation
        protected void stopLoading() {
            stops++;
        }
    }

    private WebViewBrowserActivity activity;
    private WebView web;
    private StopCountingWebView shadowWeb;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(WebViewBrowserActivity.class).setup().get();
        web = activity.findViewById(R.id.browserFree);
        // The extracted shadow can be held as the counting subclass because @Config installs it
        // for WebView.
        shadowWeb = Shadow.extract(web);
    }

    @Test
    public void startPageButtonsAndClose() {
        assertEquals("https://www.google.com/", shadowWeb.getLastLoadedUrl());

        activity.findViewById(R.id.goLeft).performClick();
        assertEquals("Can't Go Back", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.goRight).performClick();
        assertEquals("Can't Go Forward", ShadowToast.getTextOfLatestToast());
        // While canGoBack is false the buttons only show toasts; once it is true, goLeft calls
        // goBack exactly once.
        shadowWeb.setCanGoBack(true);
        activity.findViewById(R.id.goLeft).performClick();
        assertEquals(1, shadowWeb.getGoBackInvocations());

        activity.findViewById(R.id.goShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.google.com/", send.getStringExtra(Intent.EXTRA_TEXT));

        // Cancel only stops loading and leaves the activity open; btnBackToMain finishes it.
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(1, shadowWeb.stops);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnBackToMain).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enterLoadsTheThreeAddressForms() {
        // A full URL loads as typed, a bare host gets an http scheme, and text with a space
        // becomes a search query with the space encoded as %20.
        assertEquals("https://example.org/a", enter("https://example.org/a"));
        assertEquals("http://example.net", enter("example.net"));
        assertEquals("https://www.google.com/search?q=vpn%20speed", enter("vpn speed"));
    }

    @Test
    public void bottomBarHidesScrollingDownAndReturnsScrollingUp() {
        View bar = activity.findViewById(R.id.bottom_bar);
        // The bar must be laid out, since its height is the translation used to hide it.
        assertTrue(bar.getHeight() > 0);
        scroll(100); // the first downward scroll only arms the rule
        assertEquals(0f, bar.getTranslationY(), 0);
        scroll(110); // 20 px or less is not a scroll down
        assertEquals(0f, bar.getTranslationY(), 0);
        // From 110 to 200 is a 90 px downward scroll, so the bar moves down by its full height;
        // the next move to 150 is upward and brings the translation back to 0.
        scroll(200);
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0);
        scroll(150);
        assertEquals(0f, bar.getTranslationY(), 0);
    }

    private String enter(String typed) {
        EditText links = activity.findViewById(R.id.edtLinks);
        links.setText(typed);
        // Enter must be consumed by the field, which returns true, for the address to be loaded.
        assertTrue(links.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        return shadowWeb.getLastLoadedUrl();
    }

    private void scroll(int y) {
        web.scrollTo(0, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
