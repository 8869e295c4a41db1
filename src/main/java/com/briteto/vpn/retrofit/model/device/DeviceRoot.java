package com.briteto.vpn.retrofit.model.device;

/**
 * Reply of POST devices/: the registered device and its access token.
 */
public class DeviceRoot {
    public Data data;

    public static class Data {
        public Device device;
        /**
         * Field names are the JSON keys as they stand, hence the underscore.
         */
        public String access_token;
    }
}
