// Stand-in for the OpenVPN engine's service (not served here): bindable, opens no tunnel.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The engine's service; binding gives the instance through LocalBinder.
 */
public class OpenVPNService extends Service {
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Resets the traffic shown for the next connection. */
    public static void setDefaultStatus() {
        VpnStatus.resetTraffic();
    }
}
