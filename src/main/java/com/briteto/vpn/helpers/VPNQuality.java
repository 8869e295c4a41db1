package com.briteto.vpn.helpers;

public class VPNQuality {
    /**
     * EXCELLENT for > 10000000 download speed, packet loss < 30 and 0 < ping < 100
     * GOOD      for >= 1000000 download speed, packet loss <= 100 and 0 < ping <= 150
     * POOR for  everything else
     * @return Quality 1 for POOR, 2 for GOOD, 3 for EXCELLENT
     */
    public static int getVPNQuality(String downloadSpeed, String pingTime, String packetPercent) {
        long  dSpeed = Long.parseLong(downloadSpeed);
        int ping        = Integer.parseInt(pingTime);
        // A "-" or empty packet loss counts as 0. Any other non-numeric input, including speed and
        // ping, throws NumberFormatException.
        int packetLoss  = packetPercent.equals("-") || packetPercent.equals("")? 0 : Integer.parseInt(packetPercent);


        // A ping of 0 always rates POOR. Example: speed 20000000, loss 10, ping 0 returns 1.
        if (dSpeed > 10000000 && packetLoss < 30 && ping!=0 && ping < 100){
            return 3;
        }else if (dSpeed >= 1000000 && packetLoss <= 100 && ping!=0 && ping <= 150){
            return 2;
        }else {
            return 1;
        }
    }
}
