package com.briteto.vpn.retrofit.model.log;

/**
 * Body of POST device-logs/ when a premium server connects.
 */
public class ConnectStatus {
    /**
     * Unset ints are sent as 0.
     */
    public int server_id;
    public int type;
}
