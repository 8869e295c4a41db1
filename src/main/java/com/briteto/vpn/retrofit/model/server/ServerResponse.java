package com.briteto.vpn.retrofit.model.server;

import java.util.ArrayList;

/**
 * Reply of GET servers.
 */
public class ServerResponse {
    /**
     * Null when the reply has no data key; check before iterating.
     */
    public ArrayList<Server> data;
}
