package com.briteto.vpn.retrofit.model.log;

/**
 * Reply to a ConnectStatus: {"unused":{"id":N}}, N the new log id.
 */
public class LogRoot {
    public Unused unused;

    public static class Unused {
        /**
         * This id is what UpdateStatus.id carries later, as a String there.
         */
        public int id;
    }
}
