/*
 * Builds SplashScreenActivity and reads which activity it starts next, advancing the main looper
 * clock to release its delayed work. A first launch goes to IntroActivity, and a later launch goes
 * to PurchaseActivity with from_intro set. A premium user reaches HomeActivity after a one-second
 * delay, and an offline device gets an error dialog whose button opens HomeActivity.
 */
package com.briteto.vpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.main.HomeActivity;
import com.briteto.vpn.ui.opening.IntroActivity;
import com.briteto.vpn.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Splash routing: first launch to the intro, later opens, premium and offline. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs only the tasks due now, without moving the clock, then returns the next started intent,
     * or null if none was started.
     */
    private Intent start() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchWithNetworkGoesToIntroByItself() {
        // No clock advance: the ad stand-ins end their loads at once, so the 10 s fallback is not needed.
        Intent next = start();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterOpenGoesToPurchaseAndPremiumGoesHome() {
        // Clearing the first-open flag switches the route from the intro to the purchase screen.
        Utils.setFirstOpen(ctx, false);
        Intent next = start();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_intro", false));

        new Prefs(ctx).setPremium(1);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Nothing starts before the clock moves, so the premium route is posted with a delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One second of looper time runs the delayed start of HomeActivity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineShowsNetworkErrorWhoseOkOpensHome() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check report offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Eleven seconds is past the 10 s fallback, yet nothing is started while offline; only the
        // dialog is shown.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button is the one that continues to HomeActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
