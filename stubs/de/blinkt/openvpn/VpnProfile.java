// Stand-in for the OpenVPN engine's profile (not served here): the fields that ConfigParser fills.
package de.blinkt.openvpn;

/**
 * One OpenVPN connection profile: its name and the server it connects to.
 */
public class VpnProfile {
    public String mName;
    /** Host of the first `remote` line. */
    public String mServerName;
    /** Port of the server, "1194" when the config names none. */
    public String mServerPort = "1194";
    /** True for UDP, false for TCP. */
    public boolean mUseUdp = true;
    /** Tunnel device of the config, e.g. "tun". */
    public String mDev = "tun";

    public VpnProfile(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName + " (" + mServerName + ":" + mServerPort + (mUseUdp ? " udp" : " tcp") + ")";
    }
}
