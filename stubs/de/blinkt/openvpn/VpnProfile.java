// Stand-in for the OpenVPN engine's profile (not served here): what ConfigParser makes of a config.
package de.blinkt.openvpn;

/**
 * One OpenVPN connection profile, known by its name.
 */
public class VpnProfile {
    public String mName;

    public VpnProfile(String name) {
        mName = name;
    }
}
