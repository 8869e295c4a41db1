// Stand-in for the OpenVPN engine's profile store (not served here): keeps profiles in memory.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The profiles added by name, and the profile last started.
 */
public class ProfileManager {
    private static ProfileManager instance;
    private static VpnProfile connectedProfile;
    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) instance = new ProfileManager();
        return instance;
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.mName, profile);
    }

    static void setConnectedVpnProfile(VpnProfile profile) {
        connectedProfile = profile;
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        connectedProfile = null;
    }
}
