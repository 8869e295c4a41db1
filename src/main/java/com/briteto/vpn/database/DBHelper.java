/*
 * Defines the SQLite schema for the server list, connection history, per-app settings and country
 * geodata, and opens the database file through SQLiteOpenHelper. onCreate runs the four CREATE
 * statements once, when the file does not exist yet. Upgrades and downgrades leave the tables
 * untouched. The server and history tables share the same leading column order, which DBManager
 * relies on when it reads columns by position.
 */
package com.briteto.vpn.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String TAG = "DBHelper";
    private static final String DATABASE_NAME = "server_records_v1.db";
    private static final int DATABASE_VERSION = 1;
    private static final String COMMA_SEP = ",";
    private static final String INTEGER_TYPE = " INTEGER";
    /**
     * Type strings start with a space so they can follow a column name directly, for example
     * "VPN_IP TEXT". Quality is declared TEXT, so the integer values written to it are stored as
     * text under SQLite affinity and read back with getInt.
     */
    private static final String TEXT_TYPE = " TEXT";
    // Create Table
    private static final String CREATE_VPN_TABLE = "CREATE TABLE " + VPNTable.VPN.TABLE_NAME + " ("
            + VPNTable.VPN._ID + " INTEGER PRIMARY KEY,"
            + VPNTable.VPN.VPN_HOSTNAME + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_IP + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_SCORE + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_PING + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_SPEED + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_COUNTRY_LONG + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_COUNTRY_SHORT + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_SESSION + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_UP_TIME + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_TOTAL_USER + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_TOTAL_TRAFFICS + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_LOG_TYPE + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_OPERATOR + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_MESSAGE + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_CONFIG_DATA + TEXT_TYPE + COMMA_SEP
            + "PREMIUM" + INTEGER_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_QUALITY + TEXT_TYPE + COMMA_SEP
            + "INHOUSE_ID" + INTEGER_TYPE + COMMA_SEP
            + "UNIQUE (" + VPNTable.VPN.VPN_HOSTNAME + ") ON CONFLICT IGNORE" + ")";
    /**
     * Mirrors the server table column for column, so 16 is PREMIUM, 17 quality and 18 INHOUSE_ID
     * in both, and appends HISTORY_DATE at position 19. In both tables, UNIQUE hostname with ON
     * CONFLICT IGNORE turns a second insert for a stored hostname into a silent no-op.
     */
    private static final String CREATE_HISTORY_TABLE = "CREATE TABLE " + VPNTable.History.HISTORY_TABLE_NAME + " ("
            + VPNTable.VPN._ID + " INTEGER PRIMARY KEY,"
            + VPNTable.VPN.VPN_HOSTNAME + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_IP + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_SCORE + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_PING + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_SPEED + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_COUNTRY_LONG + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_COUNTRY_SHORT + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_SESSION + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_UP_TIME + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_TOTAL_USER + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_TOTAL_TRAFFICS + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_LOG_TYPE + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_OPERATOR + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_MESSAGE + TEXT_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_CONFIG_DATA + TEXT_TYPE + COMMA_SEP
            + "PREMIUM" + INTEGER_TYPE + COMMA_SEP
            + VPNTable.VPN.VPN_QUALITY + TEXT_TYPE + COMMA_SEP
            + "INHOUSE_ID" + INTEGER_TYPE + COMMA_SEP
            + VPNTable.History.HISTORY_DATE + TEXT_TYPE + COMMA_SEP
            + "UNIQUE (" + VPNTable.VPN.VPN_HOSTNAME + ") ON CONFLICT IGNORE" + ")";
    /**
     * Column 2 is the package name, which DBManager.getAllowedApps reads by position.
     */
    private static final String CREATE_APP_TABLE = "CREATE TABLE " + VPNTable.AppAllowed.APP_TABLE + " ("
            + VPNTable.VPN._ID + " INTEGER PRIMARY KEY,"
            + VPNTable.AppAllowed.APP_NAME + TEXT_TYPE + COMMA_SEP
            + VPNTable.AppAllowed.APP_PACKAGE_NAME + TEXT_TYPE + COMMA_SEP
            + VPNTable.AppAllowed.APP_ALLOWED + INTEGER_TYPE + " )";
    /**
     * Latitude and longitude are REAL, so well-formed numeric text inserted by DBManager is stored
     * as numbers through column affinity.
     */
    private static final String CREATE_COUNTRY_LIST_TABLE = "CREATE TABLE COUNTRY_TB ("
            + "_ID INTEGER PRIMARY KEY, "
            + "_SHORTNAME TEXT, "
            + "_LAT REAL, "
            + "_LON REAL, "
            + "_LONGNAME TEXT )";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Execute the query for creating the TABLE here
        db.execSQL(CREATE_VPN_TABLE);
        db.execSQL(CREATE_HISTORY_TABLE);
        db.execSQL(CREATE_APP_TABLE);
        db.execSQL(CREATE_COUNTRY_LIST_TABLE);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Routing downgrades to onUpgrade replaces SQLiteOpenHelper's default, which throws, so a
        // lower DATABASE_VERSION opens the existing file unchanged.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Empty, so raising DATABASE_VERSION alters no tables; a column added to a CREATE statement
     * only reaches installs that create the database from scratch.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
