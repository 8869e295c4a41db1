/*
 * Brings HomeActivity to the connected state before each test. It stages a Japan server with a
 * base64 config as the current server, marks the server import done, and sets the connect count to
 * 2 and the full-screen dialog flag to true. It then connects, grants the system VPN consent and
 * idles two seconds so the ConnectedFragment overlay is added. The tests check the counters and
 * server details and the flag image, which loads asynchronously. They also drive the rating bar:
 * low ratings open a feedback sheet that shares its text through a chooser, high ratings open the
 * store page, and back removes the overlay.
 */
package com.briteto.vpn.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.briteto.vpn.R;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.ui.base.BaseActivity;
import com.briteto.vpn.ui.main.HomeActivity;
import com.briteto.vpn.utils.Utils;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The overlay HomeActivity shows once the connection is up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to see the flag
public class ConnectedFragmentTest {
    private HomeActivity home;
    private ConnectedFragment fragment;

    @Before
    public void connect() {
        // connectedVPN is static, so it is cleared to keep an earlier test's connection out.
        BaseActivity.connectedVPN = null;
        VPN vpn = new VPN();
        vpn.setHostName("jp-tokyo-01");
        vpn.setIp("198.51.100.11");
        vpn.setIcon("jp");
        vpn.setCountryShort("JP");
        vpn.setCountryLong("Japan");
        vpn.setConfigData(Base64.encodeToString(
                "client\nremote 198.51.100.11 1194 udp\n".getBytes(), Base64.DEFAULT));
        HomeActivity.currentVPN = vpn;
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("HEHE", Context.MODE_PRIVATE).edit() // list already imported
                .putBoolean("initialized", true).commit();
        // Starting at count 2 with the flag set lets the test see the connect raise the count to 3
        // and clear the flag.
        Utils.setConnectTime(app, 2);
        Utils.setShowedDialogFullScreen(app, true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.connect();
        // HomeActivity first asks for consent; delivering RESULT_OK for that intent lets the
        // connection proceed.
        Intent permission = shadowOf(home).getNextStartedActivity(); // the system's VPN consent
        shadowOf(home).receiveResult(permission, Activity.RESULT_OK, null);
        // Two seconds of looper time lets the connection and the overlay's fragment transaction
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fragment = (ConnectedFragment) home.getSupportFragmentManager()
                .findFragmentByTag("ConnectedFragment");
    }

    @Test
    public void countsAndShowsTheConnectedServer() throws Exception {
        assertNotNull(fragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.container).getVisibility());
        assertEquals(3, Utils.getConnectTime(home));
        assertFalse(Utils.getShowedDialogFullScreen(home));
        assertEquals("Japan", fragment.binding.countryName.getText().toString());
        assertEquals("198.51.100.11", fragment.binding.ipAddress.getText().toString());
        // The flag is decoded asynchronously, so the loop alternates draining the looper with real
        // sleeps, up to 150 × 20 ms (about 3 s), until pixel (1,1) has the expected colour.
        // flagColour returns 0 until the drawable is a bitmap.
        for (int i = 0; i < 150 && flagColour() != 0xFFBC002D; i++) { // flags/JP.png is red
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0xFFBC002D, flagColour());
        // The shimmer placeholder is gone once the flag is shown.
        assertEquals(View.GONE, fragment.binding.shimmerViewContainer.getVisibility());
    }

    @Test
    public void lowRatingOpensFeedbackSheet() {
        tapStar(2);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btnSubmit).performClick();
        // An empty submit shows a toast and keeps the sheet open; with text, the sheet closes and
        // the text is shared through a chooser.
        assertEquals("Feedback cannot be left blank", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.body)).setText("too slow");
        sheet.findViewById(R.id.btnSubmit).performClick();
        assertFalse(sheet.isShowing());
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("too slow", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void highRatingOpensStoreAndBackClosesOverlay() {
        tapStar(4);
        Intent store = shadowOf(home).getNextStartedActivity();
        // Four stars starts a market URI for this package and shows no dialog.
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertNull(ShadowDialog.getLatestDialog());
        // without a store app the web page opens instead
        String web = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        // checkActivities(true) makes unresolvable intents fail to start, so the market URI no
        // longer resolves and only the registered web URL does; five stars then falls back to that
        // page.
        shadowOf(home.getApplication()).checkActivities(true);
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        tapStar(5);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());

        fragment.binding.back.performClick();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("ConnectedFragment"));
        assertEquals(View.GONE, home.findViewById(R.id.container).getVisibility());
    }

    private int flagColour() {
        Drawable d = fragment.binding.imgCountry.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(1, 1) : 0;
    }

    private void tapStar(int star) {
        BaseRatingBar bar = fragment.binding.ratingbar;
        assertTrue(bar.getWidth() > 0);
        // Touches the centre of the chosen star, taking five stars of equal width: for star 2 on a
        // 500 px bar, x = 500 × 1.5 / 5 = 150.
        float x = bar.getWidth() * (star - 0.5f) / 5, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Drains work posted after the touch, such as showing the sheet.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
