/*
 * Holds the table and column names shared by DBHelper's CREATE statements and DBManager's queries,
 * one nested class per table, each inheriting _ID from BaseColumns. The PREMIUM and INHOUSE_ID
 * columns and the country table are named by string literals in those classes, not here.
 */
package com.briteto.vpn.database;

import android.provider.BaseColumns;

public class VPNTable {

    public VPNTable () {}
    /* Inner class that defines the table contents */
    public static class VPN implements BaseColumns {
        public static final String VPN_TYPE = "VPN_TYPE";
        /**
         * The history table reuses these column names; only its table name and date column come
         * from History.
         */
        public static final String TABLE_NAME = "VPN_SERVERS";
        public static final String VPN_HOSTNAME = "VPN_HOSTNAME";
        public static final String VPN_IP = "VPN_IP";
        public static final String VPN_SCORE = "VPN_SCORE";
        public static final String VPN_PING = "VPN_PING";
        public static final String VPN_SPEED = "VPN_SPEED";
        public static final String VPN_COUNTRY_LONG = "VPN_COUNTRY_LONG";
        public static final String VPN_COUNTRY_SHORT = "VPN_COUNTRY_SHORT";
        public static final String VPN_SESSION = "VPN_SESSION";
        public static final String VPN_UP_TIME = "VPN_UP_TIME";
        public static final String VPN_TOTAL_USER = "VPN_TOTAL_USER";
        public static final String VPN_TOTAL_TRAFFICS = "VPN_TOTAL_TRAFFICS";
        public static final String VPN_LOG_TYPE = "VPN_LOG_TYPE";
        public static final String VPN_OPERATOR = "VPN_OPERATOR";
        public static final String VPN_MESSAGE = "VPN_MESSAGE";
        public static final String VPN_CONFIG_DATA = "VPN_CONFIG_DATA";
        /**
         * Stored in a TEXT column but written and read as an integer; 0 marks a server inactive,
         * and 1 to 3 rank servers in randomBestVPN.
         */
        public static final String VPN_QUALITY = "VPN_QUALITY";
    }

    public static class History implements BaseColumns {
        public static final String HISTORY_TABLE_NAME = "HISTORY";
        public static final String HISTORY_DATE = "HISTORY_DATE";

        // Not part of the table schema
        public static final String HISTORY_IP = "HISTORY_IP";
        public static final String HISTORY_HOST_NAME = "HISTORY_HOST_NAME";
        public static final String HISTORY_PING = "HISTORY_PING";
        public static final String HISTORY_SPEED = "HISTORY_SPEED";
        public static final String HISTORY_TIME_CONNECT = "HISTORY_TIME_CONNECT";
    }

    public static class AppAllowed implements BaseColumns{
        /**
         * Stored as INTEGER, but DBManager.isAllowed and getAllowedApps only check whether a row
         * for the package exists, not this value.
         */
        public static final String APP_ALLOWED = "APP_ALLOWED";
        public static final String APP_NAME = "APP_NAME";
        public static final String APP_PACKAGE_NAME = "APP_PACKAGE_NAME";
        public static final String APP_TABLE = "APP_TABLE";

    }
}
