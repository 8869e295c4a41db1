/*
 * Runs VPNRetrofit, UpdateVPNListTask and HomeActivity against an in-process BackendServer, then
 * checks the database rows, the stored token and the server's own records. The server starts once
 * per class and its key and URLs go into system properties. Each test first waits for startup
 * authorization, then swaps in an OkHttp client whose interceptor counts answered requests and can
 * fail every call. Helpers read VPN rows by country and premium flag, while waitFor and settle
 * pump the main looper as background threads answer. After each test the server data and the
 * static state of App, the activities and VpnStatus are put back.
 */
package com.briteto.vpn.retrofit;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;

import backend.BackendServer;

import androidx.lifecycle.Observer;

import com.briteto.vpn.App;
import com.briteto.vpn.R;
import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.helpers.SecurityHelper;
import com.briteto.vpn.helpers.UpdateVPNListTask;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.retrofit.model.device.Device;
import com.briteto.vpn.ui.base.BaseActivity;
import com.briteto.vpn.ui.main.HomeActivity;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * VPNRetrofit against the replacement backend of stubs/backend on loopback. Each test starts after
 * App's own authorizeDevice chain has finished (see {@link #awaitStartup}); the app's OkHttp client
 * gets an interceptor that counts the requests it sends and can make the server unreachable.
 */
@RunWith(RobolectricTestRunner.class)
public class VPNRetrofitTest {
    /**
     * A 16-character key shared by the server and, through the system property, by the app.
     */
    private static final String KEY = "test-key-16bytes";
    private static BackendServer server;
    private static String defaultServers;
    /**
     * Counts only requests that got a response through the test interceptor; requests sent during
     * startup, before the interceptor is installed, are not counted.
     */
    private static final AtomicInteger requests = new AtomicInteger();
    private static final AtomicInteger failures = new AtomicInteger();
    /**
     * volatile because OkHttp threads read it inside the interceptor while the test thread sets
     * it.
     */
    private static volatile boolean down;

    @BeforeClass
    public static void startBackend() throws IOException {
        server = new BackendServer(KEY);
        server.start();
        // The server list from the repository file, kept so reset() can restore it after a test
        // replaces it.
        defaultServers = Files.readString(Path.of("stubs/backend/servers.csv"));
        // Set in @BeforeClass so they already hold when the application of the first test starts.
        System.setProperty("vpn.secret.key", KEY);
        System.setProperty("vpn.api.url", server.apiUrl());
        System.setProperty("vpn.list.url", server.listUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void awaitStartup() {
        // Startup is done once the initialized flag is set and the stored token is no longer the
        // "unavailable" marker.
        waitFor(() -> initialized() && !"unavailable".equals(SecurityHelper.getAccessToken(ctx())));
        // newBuilder keeps the base URL and converters of the app's Retrofit and only replaces the
        // client. When down is set, the interceptor throws before the request leaves and counts a
        // failure; otherwise it counts the request after the response arrives.
        VPNRetrofit.retrofit = VPNRetrofit.retrofit.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (down) {
                failures.incrementAndGet();
                throw new IOException("server down");
            }
            okhttp3.Response response = chain.proceed(chain.request());
            requests.incrementAndGet();
            return response;
        }).build()).build();
    }

    @After
    public void reset() { // for the next test's App start
        server.setServers(defaultServers);
        server.setListCsv(BackendServer.defaultListCsv());
        server.failList(false);
        server.setDeviceActive(1);
        down = false;
        App.active = 1;
        App.getVpnPremiumUpdated().setValue(null);
        BaseActivity.connectedVPN = null;
        HomeActivity.currentVPN = null;
        VPNRetrofit.log_id = -1;
        // Puts the engine state back to no process and not connected, so a connection level left
        // by one test cannot carry into the next.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    @Test
    public void authorizeDeviceAtStartRegistersStoresPremiumThenFreeRows() {
        Context ctx = ctx();
        // settings: the device was registered with the shared key at the given URL
        assertEquals(Build.MODEL, server.devices().get(Device.getDeviceID(ctx)));
        assertEquals(server.lastToken(), SecurityHelper.getAccessToken(ctx));
        assertEquals(1, App.active);
        assertEquals(Boolean.TRUE, App.getVpnPremiumUpdated().getValue());
        // Premium rows for JP; the default server data is expected to give two Tokyo hosts.
        List<VPN> tokyo = rows("JP", 1);
        assertEquals(Arrays.asList("Premium Tokyo 1", "Premium Tokyo 2"), hostNames(tokyo));
        // Each host name ends with its own in-house id, so every row keeps the id the server sent
        // with it.
        for (VPN vpn : tokyo) assertEquals("Premium Tokyo " + vpn.getInHouseId(), vpn.getHostName());
        // The stored config is Base64; decoding it must show the loopback address and port that
        // the server put into the config.
        String config = new String(Base64.decode(tokyo.get(0).getConfigData(), Base64.DEFAULT));
        assertTrue(config, config.contains("remote 127.0.0.1 119"));
        assertEquals(Arrays.asList("Premium Frankfurt"), hostNames(rows("DE", 1)));
        // Free rows come from the list CSV, not from the premium server call.
        assertEquals(Arrays.asList("list-relay-a", "list-relay-b", "list-relay-c"), freeHosts());

        // the same device encrypts differently each time (random IV) and still registers
        Device device = new Device(Device.getDeviceID(ctx), Build.MODEL);
        // Two encodings of the same device must differ, which a random IV per call gives.
        assertNotEquals(SecurityHelper.getEncodedDevice(device).data, SecurityHelper.getEncodedDevice(device).data);

        // App.active follows the device flag of a new registration
        server.setDeviceActive(0);
        // Clearing the flag lets waitFor(initialized) below detect when this second
        // authorizeDevice chain has finished.
        ctx.getSharedPreferences("HEHE", 4).edit().putBoolean("initialized", false).commit();
        VPNRetrofit.authorizeDevice(ctx);
        waitFor(VPNRetrofitTest::initialized);
        assertEquals(0, App.active);
        assertEquals(server.lastToken(), SecurityHelper.getAccessToken(ctx));
    }

    @Test
    public void homeRefreshesPremiumServersEveryMinuteRetriesAfterFailureAndStopsWhenClosed() {
        List<Long> starts = new ArrayList<>(), ends = new ArrayList<>(); // uptime of each refresh
        // A false value marks the start of a refresh; true or null marks its end. Each value is
        // stamped with uptime from Robolectric's clock, which moves only as the looper is idled.
        Observer<Boolean> refreshes = updated -> (Boolean.FALSE.equals(updated) ? starts : ends).add(SystemClock.uptimeMillis());
        server.setServers("9,Premium Paris,127.0.0.1,1197,3,France,FR");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        App.getVpnPremiumUpdated().observeForever(refreshes);
        // observeForever delivers the current value right away, so the end left by startup is
        // dropped here before the first measured refresh.
        ends.clear();
        waitFor(() -> {
            // Each pass moves the main looper clock on by 10 s, so the refresh scheduled one
            // minute later comes due within a few passes.
            ShadowLooper.idleMainLooper(10, SECONDS);
            return !ends.isEmpty();
        });
        assertEquals(Arrays.asList("Premium Paris"), hostNames(rows("FR", 1)));
        // The new list replaces the old premium rows, so the Tokyo rows from startup are gone.
        assertTrue(rows("JP", 1).isEmpty());

        // a minute after the first, the server is unreachable; a minute after that it serves a new list
        down = true;
        server.setServers("10,Premium Oslo,127.0.0.1,1198,4,Norway,NO");
        waitFor(() -> {
            ShadowLooper.idleMainLooper(10, SECONDS);
            // Waits until the scheduled refresh has tried and failed against the blocked client.
            return failures.get() > 0;
        });
        down = false;
        waitFor(() -> {
            ShadowLooper.idleMainLooper(10, SECONDS);
            // After the failure, a later refresh reaches the server and stores the Oslo row.
            return !rows("NO", 1).isEmpty();
        });
        assertTrue(rows("FR", 1).isEmpty());
        // Example: an end at 60000 ms and the next start at 120000 ms give 60000, and the
        // assertion allows 1 s either way for the 10 s steps.
        assertEquals(60000, starts.get(1) - ends.get(0), 1000);

        // the screen is gone (onDestroyAction): no refresh follows
        home.destroy();
        int sent = requests.get();
        // Three minutes of fake time would cover three refreshes if any were still scheduled.
        ShadowLooper.idleMainLooper(180, SECONDS);
        settle();
        assertEquals(sent, requests.get());
        App.getVpnPremiumUpdated().removeObserver(refreshes);
    }

    @Test
    public void engineLogsAPremiumConnectionAtTheBackendWhenItComesUpAndEnds() {
        Context ctx = ctx();
        // A premium user, so connecting to a premium row is allowed.
        new Prefs(ctx).setPremium(1);
        // With no prepare intent, VpnService.prepare reports the permission as already given, so
        // no permission screen opens.
        ShadowVpnService.setPrepareResult(null); // VPN permission given before
        VPN tokyo = rows("JP", 1).get(0);
        HomeActivity.currentVPN = tokyo;
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        a.findViewById(R.id.btn_connect).performClick();
        // log_id goes from -1 to the server's log id once the connection is reported.
        waitFor(() -> VPNRetrofit.log_id != -1);
        int id = VPNRetrofit.log_id;
        BackendServer.DeviceLog log = server.logs().get(id);
        assertEquals(tokyo.getInHouseId(), log.server_id);
        // Type 1 is what the server records for the connection coming up.
        assertEquals(1, log.type);

        VpnStatus.updateByteCount(4096, 512); // the engine's traffic tick
        sleep(1300); // past the button's throttle
        a.findViewById(R.id.btn_connect).performClick();
        // Disconnecting asks for confirmation; tv_yes confirms it, and log_id returns to -1 when
        // the end is reported.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> VPNRetrofit.log_id == -1);
        log = server.logs().get(id);
        // The closing report carries type 2 and the byte counts from the traffic tick above.
        assertEquals(2, log.type);
        assertEquals(4096, log.download);
        assertEquals(512, log.upload);
        assertNull(BaseActivity.connectedVPN);

        // a free server is not logged
        int logs = server.logs().size();
        // A free row from the JP list, connected the same way.
        HomeActivity.currentVPN = rows("JP", 0).get(0);
        sleep(1300);
        a.findViewById(R.id.btn_connect).performClick();
        settle();
        assertEquals(HomeActivity.currentVPN, BaseActivity.connectedVPN);
        // The connection was made, yet the server log count did not grow.
        assertEquals(logs, server.logs().size());
    }

    @Test
    public void noTokenRefusedTokenAndFailedListChangeNothing() {
        Context ctx = ctx();
        // A premium row with in-house id 1 is set as the connected one, so the notification would
        // carry a server id if any request were sent.
        BaseActivity.connectedVPN = premiumVpn(1);
        server.setServers("10,Premium Oslo,127.0.0.1,1198,4,Norway,NO");
        int logs = server.logs().size();

        // no token: no request at all, the refresh comes again a minute later
        SecurityHelper.setAccessToken(ctx, "unavailable");
        int sent = requests.get();
        // With the "unavailable" token, neither the notice nor the refresh below may send a
        // request.
        VPNRetrofit.notifyUserConnectionStatus(ctx, ConnectionStatus.LEVEL_CONNECTED, 0, 0);
        VPNRetrofit.updatePremiumServer(ctx);
        // Sixty seconds of fake time lets the rescheduled refresh come due too, and it must also
        // stay silent.
        ShadowLooper.idleMainLooper(60, SECONDS);
        settle();
        assertEquals(sent, requests.get());

        // refused token: the server answers, nothing is stored, the refresh keeps coming
        SecurityHelper.setAccessToken(ctx, "refused-token");
        VPNRetrofit.notifyUserConnectionStatus(ctx, ConnectionStatus.LEVEL_CONNECTED, 0, 0);
        ShadowLooper.idleMainLooper(60, SECONDS);
        // Two answered requests: the connection notice and the refresh that came due in those 60
        // s.
        waitFor(() -> requests.get() == sent + 2);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(10, SECONDS);
            // A third answered request shows the refresh kept rescheduling after the refused
            // answer.
            return requests.get() == sent + 3;
        });
        settle();
        // Removes the pending refresh so it cannot fire while the list download below runs.
        VPNRetrofit.mUpdateHandler.removeCallbacks(VPNRetrofit.mUpdateRunnable);
        assertEquals(-1, VPNRetrofit.log_id);
        assertEquals(logs, server.logs().size());
        assertTrue(rows("NO", 1).isEmpty());
        assertEquals(2, rows("JP", 1).size());

        // a list download that fails leaves the free rows as they were
        server.setListCsv(BackendServer.defaultListCsv().replace("list-relay", "new-relay"));
        // The new CSV would put new-relay hosts in the free rows, so unchanged hosts show that the
        // failed download stored nothing.
        server.failList(true);
        AtomicReference<Boolean> result = new AtomicReference<>();
        new UpdateVPNListTask(ctx, new UpdateVPNListTask.UpdateListener() {
            public void onPreUpdate() { }
            public void onProgressChanged(Integer progress) { }
            // Holds the outcome; null until the task reports, so waitFor can tell when it has
            // finished.
            public void onUpdateFinish(Boolean ok) { result.set(ok); }
        }).fetchVPNList();
        waitFor(() -> result.get() != null);
        assertFalse(result.get());
        assertEquals(Arrays.asList("list-relay-a", "list-relay-b", "list-relay-c"), freeHosts());
    }

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private static boolean initialized() {
        // Reads the same preferences file and flag that the test clears before authorizing again.
        return ctx().getSharedPreferences("HEHE", 4).getBoolean("initialized", false);
    }

    private static VPN premiumVpn(int inHouseId) {
        VPN vpn = new VPN();
        vpn.setPremium(1);
        vpn.setInHouseId(inHouseId);
        return vpn;
    }

    private static List<VPN> rows(String country, int premium) {
        DBManager db = new DBManager(ctx());
        db.openDB();
        // Opens and closes the database per call, so every read sees rows written by the app in
        // between.
        List<VPN> rows = db.queryVPNByCountry(country, premium);
        db.closeDB();
        return rows;
    }

    private static List<String> hostNames(List<VPN> rows) {
        List<String> names = new ArrayList<>();
        for (VPN vpn : rows) names.add(vpn.getHostName());
        // Natural order, so comparisons do not depend on the order the query returns rows in.
        names.sort(null);
        return names;
    }

    private static List<String> freeHosts() {
        // Free rows of the three countries the test compares, merged and then sorted by host.
        List<VPN> all = new ArrayList<>(rows("JP", 0));
        all.addAll(rows("KR", 0));
        all.addAll(rows("US", 0));
        return hostNames(all);
    }

    /** Runs the main looper while OkHttp and download threads answer, until done or 10 s. */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails the test with "timed out" after 10 s of wall time.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
    }

    /** Leaves time for an answer that must not change anything. */
    private static void settle() {
        // Fifteen passes of about 20 ms each give background answers roughly 300 ms to arrive and
        // be handled on the main looper.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Turns an interruption into a test failure instead of going on early.
            throw new AssertionError(e);
        }
    }
}
