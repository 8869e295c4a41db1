/*
 * Runs inserts, deletes and queries on the database opened by DBHelper for server rows, history,
 * allowed apps and country geodata. It converts between comma-separated lines, VPN model objects
 * and cursor rows. The handle is a static field, so every instance uses whichever database was
 * opened or passed in last. Server rows carry a PREMIUM flag and an integer quality, which
 * together decide which server is picked and which countries are listed.
 */
package com.briteto.vpn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.briteto.vpn.helpers.VPNQuality;
import com.briteto.vpn.models.VPN;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DBManager {
    private static final String TAG = "DBManager";
    /**
     * Static, so openDB or the SQLiteDatabase constructor on any instance redirects all instances
     * to that handle.
     */
    private static SQLiteDatabase db;
    private Context mContext;
    private DBHelper mDBHelper;

    public DBManager(Context context) {
        this.mContext = context;
    }

    /**
     * Adopts an existing handle for every instance; this instance keeps no helper or Context.
     */
    public DBManager(SQLiteDatabase sqLiteDatabase) {
        db = sqLiteDatabase;
    }

    /**
     * Must run before any query on an instance built from a Context; until then db may be null or
     * point to another instance's handle. Calling it again reuses this instance's helper.
     */
    public void openDB() throws SQLiteException {
        if (mDBHelper == null) mDBHelper = new DBHelper(mContext);
        db = mDBHelper.getWritableDatabase();
    }

    public boolean isOpened() {
        return db.isOpen();
    }

    public void closeDB() {
        // Closes the database opened through this instance's helper; the shared handle then refers
        // to a closed database for all instances until openDB runs again.
        mDBHelper.close();
    }

    /**
     * Transactions on the shared handle must be begun, marked and ended in that order on one
     * thread. endTransaction commits only if setTransactionSuccessful ran in between; otherwise
     * the changes roll back.
     */
    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    private ContentValues createValues(String data) {

        // String.split drops trailing empty fields, so a line ending in empty values such as
        // "host,ip,...,," yields fewer than 15 parts and is rejected. A field that contains a
        // comma yields more parts and is rejected too.
        String[] datas = data.split(",");
        // Check the number of records to prevent adding wrong format
        if (datas.length != 15) return null;

        ContentValues values = new ContentValues();
        values.put(VPNTable.VPN.VPN_HOSTNAME, datas[0]);
        values.put(VPNTable.VPN.VPN_IP, datas[1]);
        values.put(VPNTable.VPN.VPN_SCORE, datas[2]);
        values.put(VPNTable.VPN.VPN_PING, datas[3]);
        values.put(VPNTable.VPN.VPN_SPEED, datas[4]);
        values.put(VPNTable.VPN.VPN_COUNTRY_LONG, datas[5]);
        values.put(VPNTable.VPN.VPN_COUNTRY_SHORT, datas[6]);
        values.put(VPNTable.VPN.VPN_SESSION, datas[7]);
        values.put(VPNTable.VPN.VPN_UP_TIME, datas[8]);
        values.put(VPNTable.VPN.VPN_TOTAL_USER, datas[9]);
        values.put(VPNTable.VPN.VPN_TOTAL_TRAFFICS, datas[10]);
        values.put(VPNTable.VPN.VPN_LOG_TYPE, datas[11]);
        values.put(VPNTable.VPN.VPN_OPERATOR, datas[12]);
        values.put(VPNTable.VPN.VPN_MESSAGE, datas[13]);
        values.put(VPNTable.VPN.VPN_CONFIG_DATA, datas[14]);
        // Rows built from a line are stored as non-premium, which clearTableCSV and the PREMIUM =
        // 0 queries depend on.
        values.put("PREMIUM", 0);
        try {
            // Quality comes from speed (field 4), sessions (field 7) and ping (field 3). If the
            // call throws, the column stays NULL, and such a row fails the quality <> 0 test in
            // getBestOfVPN.
            values.put(VPNTable.VPN.VPN_QUALITY,
                    VPNQuality.getVPNQuality(datas[4], datas[7], datas[3]));
        } catch (Exception e) {
            e.printStackTrace();
        }

        values.put("INHOUSE_ID", -1);

        return values;
    }

    public long insertVPNRecords(String data) {
        // A malformed line gives null values, so nothing is stored. A hostname already present is
        // skipped by the table's ON CONFLICT IGNORE clause.
        return db.insert(VPNTable.VPN.TABLE_NAME, null, createValues(data));
    }

    public void insertGeoData(String data){
        db.insert("COUNTRY_TB", null, createGeoDataCountry(data));
    }

    public long insertOwnVPNRecords(VPN vpn) {
        ContentValues values = createFromObject(vpn);
        // Overrides the computed quality with 3, the top tier in randomBestVPN, so these rows win
        // over any with quality 1 or 2.
        values.put(VPNTable.VPN.VPN_QUALITY, 3);
        return db.insert(VPNTable.VPN.TABLE_NAME, null, values);
    }

    public long insertHistory(VPN vpn, String date) {
        ContentValues values = createFromObject(vpn);
        // History rows are unique by hostname, so reconnecting to a stored host keeps the earlier
        // row and its date.
        values.put(VPNTable.History.HISTORY_DATE, date);
        return db.insert(VPNTable.History.HISTORY_TABLE_NAME, null, values);
    }

    public Cursor queryHistory() {
        // Dates are sorted as text, so newest-first order holds only if the date strings sort in
        // time order. The cursor comes back on its first row and the caller must close it.
        Cursor cursor = db.query(VPNTable.History.HISTORY_TABLE_NAME, null, null, null, null, null,
                VPNTable.History.HISTORY_DATE + " DESC", null);

        if (null != cursor) {
            cursor.moveToFirst();
        }

        return cursor;
    }

    public long deleteHistoryById(int id) {
        return db.delete(VPNTable.History.HISTORY_TABLE_NAME,
                VPNTable.VPN._ID + " = ?", new String[]{String.valueOf(id)});
    }

    public void clearTable() {
        db.delete(VPNTable.VPN.TABLE_NAME, null, null);
    }

    public void clearTableCSV() {
        db.delete(VPNTable.VPN.TABLE_NAME, "PREMIUM" + " = 0" , null);
    }

    public void clearTablePremium() {
        db.delete(VPNTable.VPN.TABLE_NAME, "PREMIUM" + " = 1" , null);
    }

    public void setInactive(String ip) {
        ContentValues values = new ContentValues();
        // Quality 0 marks every row with this IP as unusable: getBestOfVPN filters it out, and
        // randomBestVPN has no tier for it.
        values.put(VPNTable.VPN.VPN_QUALITY, 0);
        db.update(VPNTable.VPN.TABLE_NAME, values, VPNTable.VPN.VPN_IP + " = ?", new String[]{ip});
    }

    public VPN getBestOfVPN(String country) {
        Cursor cur;
        // Matches the long country name, unlike queryVPNByCountry, which matches the short code; a
        // null country searches all countries. Premium rows are never returned.
        if(country != null){
            cur = db.rawQuery("select * from " + VPNTable.VPN.TABLE_NAME +
                    " where " + VPNTable.VPN.VPN_QUALITY + " <> 0" +
                    " and " + VPNTable.VPN.VPN_COUNTRY_LONG + " = ?" +
                    " and " + "PREMIUM" + " = 0", new String[]{country});
        }else{
            cur = db.rawQuery("select * from " + VPNTable.VPN.TABLE_NAME +
                    " where " + VPNTable.VPN.VPN_QUALITY + " <> 0" +
                    " and " + "PREMIUM" + " = 0", null);
        }

        return randomBestVPN(cur);
    }

    private VPN randomBestVPN(Cursor cursor) {
        List<VPN> list1 = new ArrayList<>();
        List<VPN> list2 = new ArrayList<>();
        List<VPN> list3 = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // Column 17 is VPN_QUALITY; rows with any value other than 1, 2 or 3 are dropped.
                switch (cursor.getInt(17)) {
                    case 1:
                        list1.add(createVPN(cursor));
                        break;
                    case 2:
                        list2.add(createVPN(cursor));
                        break;
                    case 3:
                        list3.add(createVPN(cursor));
                        break;
                }
            } while (cursor.moveToNext());
        } else {
            Log.e(TAG, "0 rows");
        }
        cursor.close();
        Random random = new Random();
        // Picks at random within the best non-empty tier. For example, three rows of quality 3 and
        // five of quality 2 give one of the three, each with chance 1/3. Returns null when all
        // tiers are empty.
        if (list3.size() > 0) {
            return list3.get(random.nextInt(list3.size()));
        } else if (list2.size() > 0) {
            return list2.get(random.nextInt(list2.size()));
        } else if (list1.size() > 0) {
            return list1.get(random.nextInt(list1.size()));
        }
        return null;
    }

    public ArrayList<VPN> getUniqueCountries() {
        // db must already be non-null, since isOpen is called on it before any reopen.
        if (!db.isOpen()) openDB();
        ArrayList<VPN> ret = new ArrayList<>();

        // Groups by long country name, giving one row per country. HAVING MAX(quality) drops
        // countries whose highest quality is 0 or NULL, such as a country where every server was
        // set inactive.
        Cursor cur = db.query(VPNTable.VPN.TABLE_NAME, null, "PREMIUM" + " = 0",
                null, VPNTable.VPN.VPN_COUNTRY_LONG, "MAX(" + VPNTable.VPN.VPN_QUALITY + ")", null);

        if (cur.moveToFirst()) {
            do {
                ret.add(createVPN(cur));
            } while (cur.moveToNext());
        } else {
            Log.d(TAG, "0 rows");
        }

        cur.close();
        return ret;
    }

    public ArrayList<VPN> getUniqueCountriesPremium() {
        if (!db.isOpen()) openDB();
        ArrayList<VPN> ret = new ArrayList<>();

        // Same grouping and quality filter as getUniqueCountries, restricted to premium rows.
        Cursor cur = db.query(VPNTable.VPN.TABLE_NAME, null, "PREMIUM" + " = 1",
                null, VPNTable.VPN.VPN_COUNTRY_LONG, "MAX(" + VPNTable.VPN.VPN_QUALITY + ")", null);

        if (cur.moveToFirst()) {
            do {
                ret.add(createVPN(cur));
            } while (cur.moveToNext());
        } else {
            Log.d(TAG, "0 rows");
        }

        cur.close();
        return ret;
    }

    public ArrayList<VPN> queryVPNByCountry(String country) {
        ArrayList<VPN> ret = new ArrayList<>();

        // Matches the short country code and returns premium and free rows alike, highest quality
        // first.
        Cursor cur = db.query(VPNTable.VPN.TABLE_NAME,
                null,
                VPNTable.VPN.VPN_COUNTRY_SHORT + " = ?",
                new String[]{country},
                null,
                null,
                VPNTable.VPN.VPN_QUALITY + " DESC");
        if (null != cur && cur.moveToFirst()) {
            do {
                ret.add(createVPN(cur));
            } while (cur.moveToNext());
        }
        if (null != cur) cur.close();

        return ret;
    }

    public ArrayList<VPN> queryVPNByCountry(String country, int premium) {
        ArrayList<VPN> ret = new ArrayList<>();

        // premium is bound as a string, and SQLite converts it against the INTEGER column, so 1
        // matches premium rows.
        Cursor cur = db.query(VPNTable.VPN.TABLE_NAME,
                null,
                VPNTable.VPN.VPN_COUNTRY_SHORT + " = ?" + " AND " + "PREMIUM" + " = ?",
                new String[]{country, String.valueOf(premium)},
                null,
                null,
                VPNTable.VPN.VPN_QUALITY + " DESC");
        if (null != cur && cur.moveToFirst()) {
            do {
                ret.add(createVPN(cur));
            } while (cur.moveToNext());
        }
        if (null != cur) cur.close();

        return ret;
    }

    public Cursor queryVpnSizeByCountry(String country) {
        // Same rows as queryVPNByCountry, returned as an open cursor on its first row for callers
        // that need the count; the caller closes it.
        Cursor cursor = db.query(VPNTable.VPN.TABLE_NAME,
                null,
                VPNTable.VPN.VPN_COUNTRY_SHORT + " = ?",
                new String[]{country},
                null,
                null,
                VPNTable.VPN.VPN_QUALITY + " DESC");

        if (null != cursor) {
            cursor.moveToFirst();
        }

        return cursor;
    }

    public Cursor queryVpnSizeByCountryWithPremium(String country, int premium) {
        Cursor cursor = db.query(VPNTable.VPN.TABLE_NAME,
                null,
                VPNTable.VPN.VPN_COUNTRY_SHORT + " = ?" + " AND " + "PREMIUM" + " = ?",
                new String[]{country, String.valueOf(premium)},
                null,
                null,
                VPNTable.VPN.VPN_QUALITY + " DESC");

        if (null != cursor) {
            cursor.moveToFirst();
        }

        return cursor;
    }

    public VPN createVPN(Cursor cur) {
        VPN vpn = new VPN();
        // Reads by position in VPN_SERVERS order: 0 _ID, 1 hostname through 15 config data, 16
        // PREMIUM, 17 quality, 18 INHOUSE_ID. History rows share these first 19 positions, so they
        // can be read here too.
        vpn.setId(cur.getInt(0));
        // The icon is taken from column 7, the short country code.
        vpn.setIcon(cur.getString(7));
        vpn.setHostName(cur.getString(1));
        vpn.setIp(cur.getString(2));
        vpn.setScore(cur.getString(3));
        vpn.setPing(cur.getString(4));
        vpn.setSpeed(cur.getString(5));
        vpn.setCountryLong(cur.getString(6));
        vpn.setCountryShort(cur.getString(7));
        vpn.setNumVpnSessions(cur.getString(8));
        vpn.setUptime(cur.getString(9));
        vpn.setTotalUsers(cur.getString(10));
        vpn.setTotalTraffic(cur.getString(11));
        vpn.setLogType(cur.getString(12));
        vpn.setOperator(cur.getString(13));
        vpn.setMessage(cur.getString(14));
        vpn.setConfigData(cur.getString(15));
        vpn.setQuality(cur.getInt(17));
        vpn.setPremium(cur.getInt(16));
        vpn.setInHouseId(cur.getInt(18));
        return vpn;
    }

    public ContentValues createAppAllowedValues(String name, String packageName, int allowed) {
        ContentValues values = new ContentValues();
        values.put(VPNTable.AppAllowed.APP_NAME, name);
        values.put(VPNTable.AppAllowed.APP_PACKAGE_NAME, packageName);
        values.put(VPNTable.AppAllowed.APP_ALLOWED, allowed);
        return values;
    }

    public long insertAppAllowed(String name, String packageName, int allowed) {
        return db.insert(VPNTable.AppAllowed.APP_TABLE, null, createAppAllowedValues(name, packageName, allowed));
    }

    public boolean isAllowed(String packageName) {
        // Any row for the package counts, whatever its APP_ALLOWED value.
        Cursor allowed = db.rawQuery("select * from " + VPNTable.AppAllowed.APP_TABLE + " where " + VPNTable.AppAllowed.APP_PACKAGE_NAME + " = ?", new String[]{packageName}, null);
        if (null != allowed && allowed.moveToFirst()) {
            allowed.close();
            return true;
        }
        if (null != allowed) allowed.close();
        return false;
    }

    public long deleteAppAllowedByPackageName(String packageName) {
        return db.delete(VPNTable.AppAllowed.APP_TABLE,
                VPNTable.AppAllowed.APP_PACKAGE_NAME + " = ?", new String[]{packageName});
    }

    public ArrayList<String> getAllowedApps() {
        ArrayList<String> packageNames = new ArrayList<>();
        Cursor allowed = db.rawQuery("select * from " + VPNTable.AppAllowed.APP_TABLE, null);
        if (null != allowed && allowed.moveToFirst()) {
            do {
                // Column 2 is APP_PACKAGE_NAME; every row is listed regardless of APP_ALLOWED.
                packageNames.add(allowed.getString(2));
            } while (allowed.moveToNext());
        }
        if (null != allowed) allowed.close();
        return packageNames;
    }

    private ContentValues createFromObject(VPN vpn) {
        ContentValues values = new ContentValues();
        values.put(VPNTable.VPN.VPN_HOSTNAME, vpn.getHostName());
        values.put(VPNTable.VPN.VPN_IP, vpn.getIp());
        values.put(VPNTable.VPN.VPN_SCORE, vpn.getScore());
        values.put(VPNTable.VPN.VPN_PING, vpn.getPing());
        values.put(VPNTable.VPN.VPN_SPEED, vpn.getSpeed());
        values.put(VPNTable.VPN.VPN_COUNTRY_LONG, vpn.getCountryLong());
        values.put(VPNTable.VPN.VPN_COUNTRY_SHORT, vpn.getCountryShort());
        values.put(VPNTable.VPN.VPN_SESSION, vpn.getNumVpnSessions());
        values.put(VPNTable.VPN.VPN_UP_TIME, vpn.getUptime());
        values.put(VPNTable.VPN.VPN_TOTAL_USER, vpn.getTotalUsers());
        values.put(VPNTable.VPN.VPN_TOTAL_TRAFFICS, vpn.getTotalTraffic());
        values.put(VPNTable.VPN.VPN_LOG_TYPE, vpn.getLogType());
        values.put(VPNTable.VPN.VPN_OPERATOR, vpn.getOperator());
        values.put(VPNTable.VPN.VPN_MESSAGE, vpn.getMessage());
        values.put(VPNTable.VPN.VPN_CONFIG_DATA, vpn.getConfigData());
        values.put("PREMIUM", vpn.getPremium());
        try {
            // Same quality rule as createValues, here taken from the model's speed, sessions and
            // ping; insertOwnVPNRecords then overwrites it.
            values.put(VPNTable.VPN.VPN_QUALITY,
                    VPNQuality.getVPNQuality(vpn.getSpeed(), vpn.getNumVpnSessions(), vpn.getPing()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        values.put("INHOUSE_ID", vpn.getInHouseId());
        return values;
    }

    private ContentValues createFromObject(VPN vpn, boolean rowId) {
        ContentValues values = createFromObject(vpn);
        // Adds the model's id as _ID, so the row is stored under that key instead of a new one.
        values.put(VPNTable.VPN._ID, vpn.getId());
        return values;
    }

    private ContentValues createGeoDataCountry(String data){
        // Expects exactly four fields: short name, latitude, longitude and long name. Any other
        // count gives null, and insertGeoData then stores nothing.
        String[] datas = data.split(",");
        // Check the number of records to prevent adding wrong format
        if (datas.length != 4) return null;

        ContentValues values = new ContentValues();
        values.put("_SHORTNAME", datas[0]);
        values.put("_LAT", datas[1]);
        values.put("_LON", datas[2]);
        values.put("_LONGNAME", datas[3]);

        return values;
    }
}
