/*
 * Holds key names for traffic data and two running totals. saveTotal writes those totals through
 * PropertiesService.
 */
package com.briteto.vpn.helpers;

import android.content.Context;

import com.briteto.vpn.utils.PropertiesService;

import java.util.ArrayList;
import java.util.List;

public class TrafficData {

    public static final String DOWNLOAD_SESSION = "download_session";
    public static final String DOWNLOAD_ALL = "download_all";
    public static final String UPLOAD_SESSION = "upload_session";
    public static final String UPLOAD_ALL = "upload_all";
    public static final String TRAFFIC_ACTION = "traffic_action";


    static public void sendTrafficData(Context context, long d, long ds, long u, long us) {

    }

    /**
     * Public mutable counters read by saveTotal. Nothing in this class increments them.
     */
    public static long inTotal = 0;
    public static long outTotal = 0;

    static public List<String> getTotalTraffic() {
        return getTotalTraffic(0L, 0L);
    }

    static public List<String> getTotalTraffic(long d, long u) {
        List<String> totaldu = new ArrayList<>();

        return totaldu;
    }

    static public void saveTotal() {
        // A zero total is skipped, so an earlier stored value is not overwritten with zero.
        if (inTotal != 0) {
            PropertiesService.setDownloaded(inTotal);
        }

        if (outTotal != 0) {
            PropertiesService.setUploaded(outTotal);
        }
    }
}
