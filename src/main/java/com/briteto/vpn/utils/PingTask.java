package com.briteto.vpn.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briteto.vpn.App;
import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.helpers.SecurityHelper;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.retrofit.model.server.Server;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Measures the reply time of the backend's servers off the main thread, then stores them as the
 * premium rows, signals App.getVpnPremiumUpdated() and runs the callback on the main thread.
 */
public class PingTask {
    /**
     * Reply time stored for a server that did not answer within TIMEOUT_MS.
     */
    public static final int UNREACHABLE_MS = 9999;
    private static final int TIMEOUT_MS = 1500;

    public interface OnFinished {
        void onFinished();
    }

    private final Context context;
    private final OnFinished onFinished;

    public PingTask(Context context, OnFinished onFinished) {
        this.context = context;
        this.onFinished = onFinished;
    }

    public void execute(ArrayList<Server> servers) {
        // Each call gets its own single thread. shutdown() lets the queued task finish, and then
        // the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ArrayList<VPN> vpns = new ArrayList<>();
            for (Server server : servers) {
                // Servers are pinged one after another. Every server that does not answer costs up
                // to TIMEOUT_MS, so ten such servers take about 15 s.
                vpns.add(toVPN(server, ping(server.ip, server.port)));
            }
            // The database handle is shared by every DBManager, so it is written on the main
            // thread like the rest of the app does.
            new Handler(Looper.getMainLooper()).post(() -> {
                store(vpns);
                // Signalled only after the rows are stored, on the main thread.
                App.getVpnPremiumUpdated().setValue(true);
                if (onFinished != null) {
                    onFinished.onFinished();
                }
            });
        });
        executor.shutdown();
    }

    /**
     * Milliseconds to open a TCP connection to ip:port, or UNREACHABLE_MS.
     */
    static int ping(String ip, int port) {
        // nanoTime is monotonic, so clock changes do not skew the measure.
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT_MS);
            // At least 1, so a sub-millisecond connect never stores 0. For example, 0.4 ms is
            // stored as 1.
            return (int) Math.max(1, (System.nanoTime() - start) / 1000000L);
        } catch (Exception e) {
            return UNREACHABLE_MS;
        }
    }

    private static VPN toVPN(Server server, int ping) {
        VPN vpn = new VPN();
        vpn.setPremium(1);
        vpn.setInHouseId(server.id);
        vpn.setHostName(server.name);
        vpn.setIp(server.ip);
        vpn.setCountryLong(server.country.name);
        vpn.setCountryShort(server.country.code);
        vpn.setIcon(server.country.code);
        vpn.setPing(String.valueOf(ping));
        // Own servers carry no speed or session figures. Quality is fixed at 3.
        vpn.setSpeed("0");
        vpn.setNumVpnSessions("0");
        vpn.setQuality(3);
        // The config is decrypted here, so the row holds the plain config.
        vpn.setConfigData(SecurityHelper.getBase64DecryptConfig(server.config));
        return vpn;
    }

    private void store(ArrayList<VPN> vpns) {
        DBManager dbManager = new DBManager(context);
        dbManager.openDB();
        // The clear and the inserts commit together. If any step throws, the old premium rows
        // remain.
        dbManager.beginTransaction();
        try {
            dbManager.clearTablePremium();
            for (VPN vpn : vpns) {
                dbManager.insertOwnVPNRecords(vpn);
            }
            dbManager.setTransactionSuccessful();
        } finally {
            // Rolls back unless setTransactionSuccessful was reached. The handle is closed either
            // way.
            dbManager.endTransaction();
            dbManager.closeDB();
        }
    }
}
