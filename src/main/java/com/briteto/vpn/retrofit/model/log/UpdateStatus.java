package com.briteto.vpn.retrofit.model.log;

/**
 * Body of POST device-logs/ on disconnect: the log id and the traffic totals.
 */
public class UpdateStatus {
    public int server_id;
    public int type;
    /**
     * A String here while LogRoot returns the id as an int; convert when copying it over.
     */
    public String id;
    /**
     * long, so byte totals above 2,147,483,647 fit.
     */
    public long download;
    public long upload;
}
