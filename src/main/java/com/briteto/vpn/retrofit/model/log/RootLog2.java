package com.briteto.vpn.retrofit.model.log;

/**
 * Reply to an UpdateStatus: {"status":"ok"}.
 */
public class RootLog2 {
    /**
     * Null when the reply has no status key.
     */
    public String status;
}
