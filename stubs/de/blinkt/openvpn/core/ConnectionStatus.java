// Stand-in for the OpenVPN engine's connection levels (not served here).
package de.blinkt.openvpn.core;

/**
 * Levels of the VPN connection that the engine reports.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED,
    LEVEL_WAITING_FOR_USER_INPUT
}
