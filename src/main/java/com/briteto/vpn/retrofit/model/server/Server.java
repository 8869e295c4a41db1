package com.briteto.vpn.retrofit.model.server;

/**
 * One premium server of GET servers; config is the encrypted OpenVPN config text.
 */
public class Server {
    public int id;
    public String name;
    public String ip;
    public int port;
    /**
     * Encrypted; decrypt before handing it to OpenVPN.
     */
    public String config;
    /**
     * Null when the reply has no country.
     */
    public Country country;

    public static class Country {
        public int id;
        public String name;
        public String code;
    }
}
