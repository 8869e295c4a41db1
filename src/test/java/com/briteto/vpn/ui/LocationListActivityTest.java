/*
 * Exercises LocationListActivity's free, VIP and history tabs with the VPN rows that setUp seeds,
 * and checks what a choice hands back to HomeActivity through NewLocationFragment.selectedVPN and
 * the activity result. Each test resets the shared static state, then opens the list either from
 * HomeActivity's request or with no intent. The helpers read visible RecyclerView rows after
 * idling the main looper and find country and server rows by their text. The tests also cover the
 * premium dialog for a free user, the flash deal purchase launch, back navigation, and the
 * fallback when a chosen server is inactive.
 */
package com.briteto.vpn.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.briteto.vpn.App;
import com.briteto.vpn.R;
import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.base.BaseActivity;
import com.briteto.vpn.ui.fragments.country.NewLocationFragment;
import com.briteto.vpn.ui.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import de.blinkt.openvpn.core.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class LocationListActivityTest {
    /**
     * One minimal client config in Base64, shared by every seeded row.
     */
    private static final String CONFIG = Base64.getEncoder().encodeToString(
            "client\ndev tun\nproto udp\nremote 10.0.0.1 1194\n".getBytes());
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BillingClient.resetTestStore();
        HomeActivity.currentVPN = null;
        // Static state lives on between tests, so each field the tests read is set back here.
        HomeActivity.mLastConnectStatus = ConnectionStatus.LEVEL_NOTCONNECTED;
        BaseActivity.connectedVPN = null;
        NewLocationFragment.selectedVPN = null;
        App.active = 1;
        // A new LiveData with no value, so the VIP tab starts in its loading state until a test
        // posts true.
        App.setVpnPremiumUpdated(new MutableLiveData<>());
        // A free user, so choosing a premium row must show the premium dialog.
        new Prefs(app).setPremium(0);
        // The bundled list counts as imported, so HomeActivity keeps the rows seeded here.
        app.getSharedPreferences("HEHE", Context.MODE_PRIVATE).edit().putBoolean("initialized", true).commit();
        DBManager db = new DBManager(app);
        db.openDB();
        // Empties the table first so only the rows below are present.
        db.clearTable();
        // Free: DE is named from the locale list, ZZ (not in it) by its long name.
        db.insertVPNRecords(csv("de-1", "10.0.0.1", "12", "Deutschland", "DE"));
        db.insertVPNRecords(csv("de-2", "10.0.0.2", "80", "Deutschland", "DE"));
        db.insertVPNRecords(csv("zz-1", "10.0.0.4", "300", "Atlantis", "ZZ"));
        // Premium, as the backend sync stores them.
        db.insertOwnVPNRecords(vpn("us-vip-1", "United States", "US", 1));
        db.insertOwnVPNRecords(vpn("us-vip-2", "United States", "US", 1));
        db.insertOwnVPNRecords(vpn("de-vip-1", "Deutschland", "DE", 1));
        // History rows are inserted out of time order (1000, 3000, 2000), so the newest-first
        // order on the tab has to come from sorting.
        db.insertHistory(vpn("h-old", "Japan", "JP", 0), "1000");
        db.insertHistory(vpn("h-new", "Japan", "JP", 0), "3000");
        db.insertHistory(vpn("h-mid", "Japan", "JP", 0), "2000");
        db.closeDB();
    }

    private static String csv(String host, String ip, String ping, String lng, String shrt) {
        return host + "," + ip + ",1," + ping + ",54000000," + lng + "," + shrt + ",24,1,1,1,-,op,-," + CONFIG;
    }

    private static VPN vpn(String host, String lng, String shrt, int premium) {
        VPN v = new VPN();
        // The host name is also used as the IP, so each premium row has its own IP.
        v.setHostName(host); v.setIp(host); v.setCountryLong(lng); v.setCountryShort(shrt);
        v.setPing("30"); v.setConfigData(CONFIG); v.setPremium(premium);
        return v;
    }

    private static void idle() {
        // Advances the main looper by 20 ms so posted layout and adapter work runs before views
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Only children the RecyclerView has laid out are counted, which covers every row at these
     * small list sizes.
     */
    private static List<View> rows(RecyclerView rv) {
        idle();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) out.add(text(row, id));
        return out;
    }

    private static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }

    /** Expands (or collapses) the country row named so; returns its server rows. */
    private static List<View> expand(RecyclerView countries, String name) {
        for (View row : rows(countries)) {
            // startsWith because the label carries a count, for example "Germany (2)".
            if (text(row, R.id.country_name).startsWith(name)) {
                row.performClick();
                // The server rows sit in a RecyclerView nested inside the expanded country row.
                return rows(row.findViewById(R.id.rcv_vpn));
            }
        }
        throw new AssertionError("no country row " + name);
    }

    private static View server(List<View> servers, String host) {
        for (View row : servers) {
            if (text(row, R.id.vpn_name).equals(host)) return row;
        }
        throw new AssertionError("no server row " + host);
    }

    private static int res(View row, int id) {
        // The drawable resource id that the image was inflated from, compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static LocationListActivity openList(Intent intent) {
        LocationListActivity list = Robolectric.buildActivity(LocationListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    private static void assertReturned(Activity list, String host) {
        assertEquals(host, NewLocationFragment.selectedVPN.getHostName());
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    private void setInactive(String ip) {
        DBManager db = new DBManager(app);
        db.openDB();
        db.setInactive(ip);
        db.closeDB();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static ShadowActivity.IntentForResult requestFromHome(HomeActivity home) {
        click(home, R.id.rl_country);
        ShadowActivity.IntentForResult r;
        // Skips any other activity started for a result; if none carries REQUEST_SELECT_VPN, r
        // becomes null and the loop throws, failing the test.
        do r = shadowOf(home).getNextStartedActivityForResult();
        while (r.requestCode != HomeActivity.REQUEST_SELECT_VPN);
        assertEquals(LocationListActivity.class.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    @Test
    public void freeTab_choosingServerReturnsItAndHomeConnects() {
        ShadowVpnService.setPrepareResult(null); // VPN permission granted before
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity.IntentForResult request = requestFromHome(home);
        LocationListActivity list = openList(request.intent);
        RecyclerView countries = list.findViewById(R.id.rcv_country);
        // DE is shown under its locale name Germany, while ZZ keeps its stored long name; the
        // count of servers is in parentheses.
        assertEquals(Arrays.asList("Atlantis (1)", "Germany (2)"), sorted(texts(countries, R.id.country_name)));

        // Ping 300 gives signal_low; below, 80 gives signal_normal and 12 gives signal_high.
        assertEquals(R.drawable.signal_low, res(server(expand(countries, "Atlantis"), "zz-1"), R.id.img_signal));
        // Clicking Atlantis again collapses it, so only Germany's servers are open.
        expand(countries, "Atlantis");
        List<View> servers = expand(countries, "Germany");
        assertEquals(2, servers.size());
        View de2 = server(servers, "de-2");
        assertEquals("80ms", text(de2, R.id.percent));
        assertEquals(R.drawable.signal_normal, res(de2, R.id.img_signal));
        assertEquals(R.drawable.signal_high, res(server(servers, "de-1"), R.id.img_signal));
        assertEquals(R.drawable.ic_free, res(de2, R.id.premium));

        // A free row is chosen by a free user, so the list returns it at once.
        de2.performClick();
        assertReturned(list, "de-2");

        // Hands the result to home and lets 600 ms of posted work run, so home takes the choice
        // and connects.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertSame(NewLocationFragment.selectedVPN, HomeActivity.currentVPN);
        // Home shows the stored long name, Deutschland, not the list's locale name.
        assertEquals("Deutschland", text(home.getWindow().getDecorView(), R.id.tv_country));
        assertSame(NewLocationFragment.selectedVPN, BaseActivity.connectedVPN);
        assertEquals("Connected", text(home.getWindow().getDecorView(), R.id.status));
    }

    @Test
    public void vipTab_waitsForSync_thenFreeUserGetsPremiumDialog() {
        LocationListActivity list = openList(null);
        click(list, R.id.tab_vip);
        RecyclerView vip = list.findViewById(R.id.rcv_country_vip);
        // The loading view stays up and no rows exist while the premium LiveData has no value.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(0, rows(vip).size());

        App.getVpnPremiumUpdated().setValue(true);
        idle();
        assertEquals(View.GONE, list.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(Arrays.asList("Germany (1)", "United States (2)"), sorted(texts(vip, R.id.country_name)));
        // A false then true pair, as from a later refresh; the rows must neither double nor
        // vanish.
        App.getVpnPremiumUpdated().setValue(false); // the next refresh, with the tab still open
        App.getVpnPremiumUpdated().setValue(true);
        assertEquals(Arrays.asList("Germany (1)", "United States (2)"), sorted(texts(vip, R.id.country_name)));

        View us1 = server(expand(vip, "United States"), "us-vip-1");
        // Premium rows carry ic_prem, while the free rows above carry ic_free.
        assertEquals(R.drawable.ic_prem, res(us1, R.id.premium));
        us1.performClick();
        // A free user picking a premium row gets the dialog with the go_prem button; nothing is
        // chosen and the list stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.go_prem));
        assertNull(NewLocationFragment.selectedVPN);
        assertFalse(list.isFinishing());
    }

    @Test
    public void historyTab_newestFirst_choosingReturnsIt() throws InterruptedException {
        LocationListActivity list = openList(null);
        click(list, R.id.tab_history);
        View progress = list.findViewById(R.id.progress_bar);
        // The history loads asynchronously, so this waits up to 250 × 20 ms, about 5 s, for the
        // progress bar to hide; a timeout shows up as a failed row assertion below.
        for (int i = 0; i < 250 && progress.getVisibility() != View.GONE; i++) {
            idle();
            Thread.sleep(20);
        }
        RecyclerView rcv = list.findViewById(R.id.rcv);
        assertEquals(Arrays.asList("h-new", "h-mid", "h-old"), texts(rcv, R.id.vpn_name));
        // Index 1 is h-mid in newest-first order.
        rows(rcv).get(1).performClick();
        assertReturned(list, "h-mid");
    }

    @Test
    public void flashDeal_onEachTab_launchesYearlyPurchase() {
        ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase("$9.99", "USD", 9_990_000L);
        // sub_year has two offers that share the same price phase.
        BillingClient.addTestProduct(new ProductDetails("sub_year", BillingClient.ProductType.SUBS, Arrays.asList(
                new ProductDetails.SubscriptionOfferDetails("trial", Arrays.asList(phase)),
                new ProductDetails.SubscriptionOfferDetails("base", Arrays.asList(phase)))));
        LocationListActivity list = openList(null);
        int[] tabs = {R.id.tab_free, R.id.tab_vip, R.id.tab_history};
        for (int i = 0; i < tabs.length; i++) {
            click(list, tabs[i]);
            // On each tab the claim text is painted with a gradient shader.
            assertTrue(((TextView) list.findViewById(R.id.text_claim)).getPaint().getShader() instanceof LinearGradient);
            list.findViewById(R.id.flash_deal).performClick();
            // Each click launches one more purchase, so after tab i the list holds i + 1 launches
            // and the last is sub_year.
            assertEquals(i + 1, BillingClient.getLaunchedProductIds().size());
            assertEquals("sub_year", BillingClient.getLaunchedProductIds().get(i));
        }
        assertFalse(list.isFinishing());
    }

    @Test
    public void back_returnsWithNoChoice() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VPN before = HomeActivity.currentVPN;
        String shown = text(home.getWindow().getDecorView(), R.id.tv_country);
        ShadowActivity.IntentForResult request = requestFromHome(home);
        LocationListActivity list = openList(request.intent);
        // Closes one list with the system back action and a second one, opened with no intent,
        // with the arrow; both must finish cancelled.
        list.getOnBackPressedDispatcher().onBackPressed();
        LocationListActivity arrow = openList(null);
        click(arrow, R.id.img_back);
        for (Activity a : new Activity[]{list, arrow}) {
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        }

        // A cancelled result must leave home's current server, its label and the connection as
        // they were.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(NewLocationFragment.selectedVPN);
        assertSame(before, HomeActivity.currentVPN);
        assertEquals(shown, text(home.getWindow().getDecorView(), R.id.tv_country));
        assertNull(BaseActivity.connectedVPN);
    }

    @Test
    public void refusedServer_fallsBackInSameCountry_orToastsWhenNone() {
        setInactive("10.0.0.1"); // de-1: Utils.isPremiumVPNAvailable refuses it
        LocationListActivity list = openList(null);
        server(expand(list.findViewById(R.id.rcv_country), "Germany"), "de-1").performClick();
        // de-1 is refused, so the list falls back to de-2 in the same country.
        assertReturned(list, "de-2");

        // All of the country goes inactive while the list is open; its rows rebind (as on scroll).
        NewLocationFragment.selectedVPN = null;
        LocationListActivity none = openList(null);
        setInactive("10.0.0.2");
        RecyclerView countries = none.findViewById(R.id.rcv_country);
        // de-2 goes inactive after the list is already open; notifyDataSetChanged makes the rows
        // bind again, as they would on scroll.
        countries.getAdapter().notifyDataSetChanged();
        server(expand(countries, "Germany"), "de-1").performClick();
        // With no active server left in Germany, a toast is shown, nothing is chosen and the list
        // stays open.
        assertEquals("Sorry! No any VPN in this country is available now.", ShadowToast.getTextOfLatestToast());
        assertNull(NewLocationFragment.selectedVPN);
        assertFalse(none.isFinishing());
    }
}
