// Stand-in for the OpenVPN engine's status hub (not served here): keeps the engine state and
// sends the broadcasts that the app listens for. No tunnel exists behind it.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briteto.vpn.retrofit.VPNRetrofit;

import java.util.Locale;

/**
 * Engine state. Once the engine knows the app (VPNLaunchHelper.startOpenVpn), each state change
 * sends the global broadcast {@link #ACTION_VPN_STATUS} (to the app's own package; extras
 * `status` = ConnectionStatus name, `detailstatus` = state string) and, for the connected and
 * not-connected levels, the local broadcast {@link #ACTION_CONNECTION_STATE} (extras `state`
 * CONNECTED/DISCONNECTED, `duration` "HH:MM:SS", `byteIn`, `byteOut` as "value unit"). Before
 * them, a connection coming up or ending is reported to VPNRetrofit.notifyUserConnectionStatus.
 */
public class VpnStatus {
    public static final String ACTION_VPN_STATUS = "de.blinkt.openvpn.VPN_STATUS";
    public static final String ACTION_CONNECTION_STATE = "connectionState";

    static Context appContext;
    private static String lastState = "NOPROCESS";
    private static String lastMessage = "";
    private static int lastResId = 0;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long connectedAt;
    private static long totalIn, totalOut, rateIn, rateOut;

    /** True while a connection is up. */
    public static boolean isVPNActive() {
        return lastLevel == ConnectionStatus.LEVEL_CONNECTED;
    }

    /** The last state in words, e.g. "Connected: SUCCESS" or "No process running". */
    public static String getLastCleanLogMessage(Context context) {
        String text;
        if (lastResId != 0) text = context.getString(lastResId);
        else if ("CONNECTED".equals(lastState)) text = "Connected";
        else if ("NOPROCESS".equals(lastState)) text = "No process running";
        else text = lastState;
        return lastMessage == null || lastMessage.isEmpty() ? text : text + ": " + lastMessage;
    }

    public static synchronized void updateStateString(String state, String msg, int resId,
            ConnectionStatus level) {
        if (level == ConnectionStatus.LEVEL_CONNECTED && lastLevel != level) {
            connectedAt = SystemClock.elapsedRealtime();
        }
        ConnectionStatus before = lastLevel;
        lastState = state;
        lastMessage = msg;
        lastResId = resId;
        lastLevel = level;
        if (appContext == null) return;
        // The app's connection log: when the connection comes up, and when it ends with its totals.
        if (level == ConnectionStatus.LEVEL_CONNECTED && before != level
                || level == ConnectionStatus.LEVEL_NOTCONNECTED && before == ConnectionStatus.LEVEL_CONNECTED) {
            VPNRetrofit.notifyUserConnectionStatus(appContext, level, totalIn, totalOut);
        }
        Intent status = new Intent(ACTION_VPN_STATUS);
        status.setPackage(appContext.getPackageName());
        status.putExtra("status", level.name());
        status.putExtra("detailstatus", state);
        appContext.sendBroadcast(status);
        if (level == ConnectionStatus.LEVEL_CONNECTED) sendConnectionState("CONNECTED");
        else if (level == ConnectionStatus.LEVEL_NOTCONNECTED) sendConnectionState("DISCONNECTED");
    }

    public static void logError(int resId) {
        Log.e("VpnStatus", appContext != null ? appContext.getString(resId) : "error " + resId);
    }

    /**
     * What the engine's once-a-second traffic tick would do: takes the byte totals so far and,
     * while connected, sends `connectionState` with the bytes since the previous count.
     */
    public static synchronized void updateByteCount(long in, long out) {
        rateIn = Math.max(0, in - totalIn);
        rateOut = Math.max(0, out - totalOut);
        totalIn = in;
        totalOut = out;
        if (appContext != null && lastLevel == ConnectionStatus.LEVEL_CONNECTED) {
            sendConnectionState("CONNECTED");
        }
    }

    /** Back to zero traffic (OpenVPNService.setDefaultStatus). */
    static synchronized void resetTraffic() {
        totalIn = totalOut = rateIn = rateOut = 0;
    }

    private static void sendConnectionState(String state) {
        long seconds = state.equals("CONNECTED")
                ? (SystemClock.elapsedRealtime() - connectedAt) / 1000 : 0;
        Intent intent = new Intent(ACTION_CONNECTION_STATE);
        intent.putExtra("state", state);
        intent.putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60));
        intent.putExtra("byteIn", humanReadable(rateIn));
        intent.putExtra("byteOut", humanReadable(rateOut));
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    /** "value unit", e.g. "0.0 KB", "1.5 MB". */
    static String humanReadable(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1024) return String.format(Locale.US, "%.1f KB", kb);
        if (kb < 1024 * 1024) return String.format(Locale.US, "%.1f MB", kb / 1024);
        return String.format(Locale.US, "%.1f GB", kb / (1024 * 1024));
    }
}
