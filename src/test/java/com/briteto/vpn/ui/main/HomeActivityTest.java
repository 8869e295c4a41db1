/*
 * Drives HomeActivity end to end under Robolectric, using a real table through DBManager, the
 * VpnStatus state, the test billing store and ShadowVpnService. Before each test, reset clears the
 * statics the tests touch: current and connected server, last status, App flags, billing store and
 * VPN state. It also sets an odd connect count and a one-second connection wait. After each test,
 * the runner sleeps past that wait and drains the looper, so a pending wait cannot fire into the
 * next test. seed inserts one free server and marks the import done, so the activity reads the
 * table instead of importing the bundled list; connected also sets premium, so one tap connects
 * with no dialogs.
 */
package com.briteto.vpn.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.briteto.vpn.App;
import com.briteto.vpn.R;
import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.MenuActivity;
import com.briteto.vpn.ui.PurchaseActivity;
import com.briteto.vpn.ui.base.BaseActivity;
import com.briteto.vpn.ui.fragments.ConnectedFragment;
import com.briteto.vpn.ui.fragments.settings.Auto;
import com.briteto.vpn.utils.Utils;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.Base64;
import java.util.Currency;
import java.util.List;

/**
 * The home screen: bundled servers, connect and disconnect, status and traffic. The pulsator lets
 * the clock jump while idling: no delay is timed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * A minimal config whose remote line gives the connection a server; a config without one fails
     * with an "Error" toast.
     */
    private static final String REMOTE = "client\nremote 198.51.100.61 1194\n";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        BillingClient.resetTestStore();
        HomeActivity.currentVPN = null;
        BaseActivity.connectedVPN = null;
        HomeActivity.mLastConnectStatus = ConnectionStatus.LEVEL_NOTCONNECTED;
        App.active = 1;
        App.showDialog1 = false;
        ShadowVpnService.setPrepareResult(null); // VPN permission given before
        // Pushes the not-connected state into VpnStatus, so an earlier test's connection is not
        // reported to the new activity.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        idle();
        Utils.setConnectTime(ctx, 1); // odd: no discount dialog
        // The connection wait in seconds; the server-marking test raises it to 3.
        waitSeconds(1);
    }

    @After
    public void drainConnectionWaits() throws Exception {
        // Real time is slept because the connection wait runs on the wall clock, as the 3300 ms
        // sleeps for a 3 s wait show; 1200 ms is past the 1 s default.
        Thread.sleep(1200);
        idle();
    }

    private void waitSeconds(int s) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("automatic_switching_seconds", s).commit();
    }

    /** One free server of quality 3 in the table, the import marked done. */
    private void seed() {
        ctx.getSharedPreferences("HEHE", 0).edit().putBoolean("initialized", true).commit();
        DBManager db = db();
        // The config column carries REMOTE, encoded with java.util.Base64.
        db.insertVPNRecords("t-free-01,198.51.100.61,1,20,20000000,Japan,JP,10,1,1,1,2weeks,op,msg,"
                + Base64.getEncoder().encodeToString(REMOTE.getBytes()));
        db.closeDB();
    }

    /**
     * Builds a server that is not in the table; with premium 1, a free user meets the premium
     * dialog.
     */
    private static VPN vpn(int premium, String config) {
        VPN v = new VPN();
        v.setHostName("other-" + premium);
        v.setIp("203.0.113.90");
        v.setCountryShort("US");
        v.setCountryLong("United States");
        v.setPremium(premium);
        v.setConfigData(Base64.getEncoder().encodeToString(config.getBytes()));
        return v;
    }

    private static HomeActivity open(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static void tap(HomeActivity a) {
        a.binding.btnConnect.performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The texts joined by "|". */
    private static String t(View... views) {
        StringBuilder b = new StringBuilder();
        // The separator goes before every view except the first: views reading A and B give "A|B".
        for (View v : views) b.append(b.length() > 0 ? "|" : "").append(((TextView) v).getText());
        return b.toString();
    }

    private static void press(int id) {
        // Clicks a view in the latest shown dialog, then drains the looper so work its handler
        // posted has run.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private DBManager db() {
        DBManager db = new DBManager(ctx);
        db.openDB();
        return db;
    }

    /** A premium user taps connect; the engine reports connected. */
    private HomeActivity connected() {
        seed();
        new Prefs(ctx).setPremium(1);
        HomeActivity a = open(null);
        tap(a);
        idle();
        assertEquals("Connected", t(a.binding.status));
        return a;
    }

    @Test
    public void firstOpenImportsBundledCsvAndShowsBestServer() throws Exception {
        HomeActivity a = open(null);
        // The first open imports the bundled list asynchronously. The loop polls for up to 8 s of
        // real time, draining the looper on each pass, until the import flag is set and the
        // country text and flag image are filled.
        for (long end = System.currentTimeMillis() + 8000; !(ctx.getSharedPreferences("HEHE", 0).getBoolean("initialized", false)
                && a.binding.tvCountry.length() > 0 && a.binding.flags.getDrawable() != null); idle()) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The chosen best server has quality 3 and is free.
        assertEquals(3, HomeActivity.currentVPN.getQuality());
        assertEquals(0, HomeActivity.currentVPN.getPremium());
        assertEquals(HomeActivity.currentVPN.getCountryLong(), t(a.binding.tvCountry));
        DBManager db = db();
        assertEquals(4, db.getUniqueCountries().size()); // headers and * not imported
        db.openDB();
        // Marking these five addresses inactive leaves the Korea entry as the best active server,
        // so a new activity showing it proves that later opens choose from the table.
        for (String ip : "198.51.100.11 198.51.100.12 203.0.113.21 203.0.113.22 203.0.113.41".split(" "))
            db.setInactive(ip);
        db.closeDB();
        HomeActivity.currentVPN = null;
        assertEquals("Korea Republic of", t(open(null).binding.tvCountry)); // later opens read the table
    }

    @Test
    public void connectButtonByUserAndServer() {
        seed();
        App.active = 0;
        tap(open(null));
        // With App.active 0, the tap only shows the inactive-device dialog.
        assertEquals(ctx.getString(R.string.device_inactive), t(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        App.active = 1;
        HomeActivity.currentVPN = vpn(1, REMOTE);
        tap(open(null));
        press(R.id.close); // Utils.showDialogPremium: close connects nothing
        assertNull(BaseActivity.connectedVPN);
        // With no current server the activity picks t-free-01 from the table; a free user's tap
        // shows an upsell whose go_prem opens PurchaseActivity without connecting.
        HomeActivity.currentVPN = null;
        HomeActivity a = open(null);
        tap(a);
        press(R.id.go_prem);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(BaseActivity.connectedVPN);
        a = open(null);
        int shown = ShadowDialog.getShownDialogs().size();
        tap(a);
        tap(a); // throttled
        // The second tap falls within the throttle, so only one more dialog was shown.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        press(R.id.close); // the upsell's close connects
        assertEquals("Connected", t(a.binding.status));
        assertEquals("t-free-01", BaseActivity.connectedVPN.getHostName());
    }

    @Test
    public void connectShowsStateHistoryOverlayAndTraffic() {
        new Prefs(ctx).setPremium(1);
        // A config with no remote line: connecting fails with an "Error" toast and the screen
        // falls back to Not Connected.
        HomeActivity.currentVPN = vpn(0, "client\ndev tun\n"); // no remote
        ActivityController<HomeActivity> bad = Robolectric.buildActivity(HomeActivity.class).setup();
        tap(bad.get());
        idle();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals("Not Connected|Start", t(bad.get().binding.status, bad.get().binding.tvInsideButton));
        assertEquals(View.INVISIBLE, bad.get().binding.twinkle.getVisibility());
        assertFalse(VpnStatus.isVPNActive());
        bad.destroy();
        HomeActivity.currentVPN = null;
        seed();
        // A non-null prepare result means consent is still needed, so the tap starts the consent
        // intent for result and shows Connecting... until RESULT_OK arrives.
        ShadowVpnService.setPrepareResult(new Intent());
        HomeActivity a = open(null);
        tap(a);
        assertEquals("Connecting...", t(a.binding.status));
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null); // the user allows the VPN
        idle();
        assertEquals("Connected", t(a.binding.status));
        assertEquals(Color.GREEN, a.binding.status.getCurrentTextColor());
        // The successful connection adds one history row.
        assertEquals(1, db().queryHistory().getCount());
        later(1000);
        ConnectedFragment f = (ConnectedFragment) a.getSupportFragmentManager().findFragmentByTag("ConnectedFragment");
        // 1536 bytes in and 3 << 20 bytes out are shown as 1.5 KB/s and 3.0 MB/s on both the home
        // screen and the overlay.
        VpnStatus.updateByteCount(1536, 3 << 20);
        idle();
        String time = t(a.binding.tvInsideButton);
        assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("1.5 |KB/s|3.0 |MB/s", t(a.binding.downloadMain, a.binding.downloadMeasure, a.binding.uploadMain, a.binding.uploadMeasure));
        assertEquals("1.5 |KB/s|3.0 |MB/s|" + time, t(f.binding.tvDownloadSpeed, f.binding.measureDownload,
                f.binding.tvUploadSpeed, f.binding.measureUpload, f.binding.tvConnectTime));
        a.onBackPressed(); // closes the overlay first
        assertNull(a.getSupportFragmentManager().findFragmentByTag("ConnectedFragment"));
        assertEquals(View.GONE, a.binding.container.getVisibility());
    }

    @Test
    public void disconnectAsksThenStopsEngine() throws Exception {
        HomeActivity a = connected();
        Thread.sleep(1300); // past the button's throttle
        tap(a);
        // Cancel keeps the connection; yes stops the engine and resets the status, button text and
        // counters.
        press(R.id.tv_cancel);
        assertEquals("Connected", t(a.binding.status));
        assertTrue(VpnStatus.isVPNActive());
        Thread.sleep(1300);
        tap(a);
        press(R.id.tv_yes);
        assertEquals("Not Connected|Start|0|0", t(a.binding.status, a.binding.tvInsideButton, a.binding.downloadMain, a.binding.uploadMain));
        assertFalse(VpnStatus.isVPNActive());
        assertNull(BaseActivity.connectedVPN);
        Thread.sleep(1300);
        tap(a); // connects again: one status receiver stays registered
        idle();
        assertEquals("Connected", t(a.binding.status));
        // Exactly one receiver for BROADCAST_ACTION shows that reconnecting did not register a
        // second one.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(HomeActivity.BROADCAST_ACTION)).count());
    }

    @Test
    public void autoConnectOnOpenUnlessPremiumServerForFreeUser() {
        seed();
        // Clicking the menu switch turns on the stored auto-connect setting that HomeActivity
        // reads on open.
        Robolectric.buildActivity(MenuActivity.class).setup().get().findViewById(R.id.switch_auto).performClick();
        assertTrue(Auto.isAuto());
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("country_priority", true)
                .putString("selected_country", "France").commit();
        assertEquals("Not Connected", t(open(null).binding.status)); // no server of that country
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("country_priority", false).commit();
        // A premium current server with a free user is not auto-connected.
        HomeActivity.currentVPN = vpn(1, REMOTE);
        open(null);
        idle();
        assertFalse(VpnStatus.isVPNActive());
        HomeActivity.currentVPN = null;
        // With the free table server, auto-connect succeeds on open.
        HomeActivity a = open(null);
        idle();
        assertEquals("Connected", t(a.binding.status));
        assertEquals("t-free-01", BaseActivity.connectedVPN.getHostName());
    }

    @Test
    public void yearlyBannerDiscountGiftAndExitDialog() {
        seed();
        // The same pricing phase serves both offers; 120_000_000 micros is 120.00.
        List<ProductDetails.PricingPhase> p = List.of(new ProductDetails.PricingPhase("$120.00", "USD", 120_000_000L));
        BillingClient.addTestProduct(new ProductDetails("sub_year", BillingClient.ProductType.SUBS,
                List.of(new ProductDetails.SubscriptionOfferDetails("t0", p), new ProductDetails.SubscriptionOfferDetails("t1", p))));
        int shown = ShadowDialog.getShownDialogs().size();
        Utils.setConnectTime(ctx, 12); // discount on counts 2, 4, 6, 8, 12, 16...
        HomeActivity a = open(new Intent().putExtra("show_gift", true));
        // 1.5 s of looper time lets the delayed dialog run.
        later(1500);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // the discount, not the gift
        assertFalse(App.showDialog1);
        Utils.setConnectTime(ctx, 3);
        a = open(new Intent().putExtra("show_gift", true));
        String sym = Currency.getInstance("USD").getSymbol();
        // The monthly figure of 10 is the yearly 120 divided by 12.
        assertEquals("Total $120.00 / year|Only 10 " + sym + " /1 month|(was 600 " + sym + "/ year)",
                t(a.binding.layoutBanner.contentBold, a.binding.layoutBanner.txtContentNormal, a.binding.layoutBanner.txtContentStrokethrough));
        a.binding.layoutBanner.claimNow.performClick();
        assertEquals(List.of("sub_year"), BillingClient.getLaunchedProductIds());
        later(1500);
        assertTrue(App.showDialog1); // the gift
        assertEquals("Total $120.00 / year", t(ShadowDialog.getLatestDialog().findViewById(R.id.content_bold)));
        ShadowDialog.getLatestDialog().dismiss();
        // Back with no overlay open shows the exit confirmation; its positive button finishes the
        // activity.
        a.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ctx.getString(R.string.exit_app_message), shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void trafficParsingAndCountersKeptUntilConnectedThenStatusForOtherServerIgnored() {
        seed();
        new Prefs(ctx).setPremium(1);
        HomeActivity a = open(null);
        // Counter strings such as "1.2 KB" are split into the number with a trailing space and a
        // per-second unit.
        a.updateConnectionStatus("00:01:05", "1.2 KB", "3.4 MB");
        assertEquals("1.2 |KB/s|3.4 |MB/s|00:01:05", t(a.binding.downloadMain, a.binding.downloadMeasure,
                a.binding.uploadMain, a.binding.uploadMeasure, a.binding.tvInsideButton));
        // A connectionState broadcast while not connected leaves the counters as they were.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("connectionState").putExtra("byteIn", "9 GB"));
        idle();
        assertEquals("1.2 ", t(a.binding.downloadMain)); // not connected: counters kept
        tap(a);
        idle();
        assertEquals("Connected", t(a.binding.status));
        // Changing currentVPN makes the next connected status concern a server other than the one
        // connected, so the activity ignores it; the status text and the history count stay
        // unchanged.
        HomeActivity.currentVPN = vpn(1, REMOTE);
        a.binding.status.setText("shown");
        ctx.sendBroadcast(new Intent(HomeActivity.BROADCAST_ACTION).setPackage(ctx.getPackageName())
                .putExtra("status", "LEVEL_CONNECTED").putExtra("detailstatus", "CONNECTED"));
        idle();
        assertEquals("shown", t(a.binding.status));
        assertEquals(1, db().queryHistory().getCount());
    }

    @Test
    public void connectionWaitMarksOnlyAServerThatNeverConnected() throws Exception {
        waitSeconds(3);
        HomeActivity a = connected();
        // Stopping within the wait cancels it, so after 3.3 s the server is still the best active
        // one.
        ctx.sendBroadcast(new Intent("action_stop_vpn")); // stopped within the wait: cancelled
        idle();
        Thread.sleep(3300);
        idle();
        assertNotNull(db().getBestOfVPN(null));
        // Consent is never answered, so nothing connects; after the wait the server is marked
        // inactive and no best server remains.
        ShadowVpnService.setPrepareResult(new Intent()); // permission never answered: no connection
        tap(open(null));
        idle();
        Thread.sleep(3300);
        idle();
        assertNull(db().getBestOfVPN(null)); // marked inactive
    }
}
