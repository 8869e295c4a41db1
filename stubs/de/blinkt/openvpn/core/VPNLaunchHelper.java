// Stand-in for the OpenVPN engine's launcher (not served here). The tunnel is a device, so no
// tunnel is opened: the engine state moves to connected and stops on the app's stop broadcast.
package de.blinkt.openvpn.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import de.blinkt.openvpn.VpnProfile;

/**
 * Starts a profile: on the main looper the state becomes CONNECTED (see VpnStatus for the
 * broadcasts) and a receiver for {@link #ACTION_STOP_VPN} is registered; that broadcast moves the
 * state to NOPROCESS / LEVEL_NOTCONNECTED.
 */
public class VPNLaunchHelper {
    public static final String ACTION_STOP_VPN = "action_stop_vpn";

    private static BroadcastReceiver stopReceiver;
    private static Context stopContext;

    public static void startOpenVpn(VpnProfile profile, Context context) {
        Context app = context.getApplicationContext();
        VpnStatus.appContext = app;
        ProfileManager.setConnectedVpnProfile(profile);
        new Handler(Looper.getMainLooper()).post(() -> {
            listenForStop(app);
            VpnStatus.resetTraffic();
            VpnStatus.updateStateString("CONNECTED", "SUCCESS", 0, ConnectionStatus.LEVEL_CONNECTED);
        });
    }

    private static void listenForStop(Context app) {
        // A new application (a new process) needs its own receiver.
        if (stopReceiver != null && stopContext == app) return;
        stopContext = app;
        stopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                app.unregisterReceiver(this);
                stopReceiver = null;
                VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_STOP_VPN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(stopReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(stopReceiver, filter);
        }
    }
}
