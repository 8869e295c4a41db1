/*
 * Robolectric tests of the free-server table rules in DBManager: the CSV line format, how
 * getBestOfVPN picks by quality, country and premium flag, how setInactive removes servers from
 * that pick, and that the country lists leave the handle usable. Each test opens a new DBManager,
 * clears the table and closes the manager afterwards.
 */
package com.briteto.vpn.database;

import static org.junit.Assert.*;

import com.briteto.vpn.models.VPN;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server table rules that the home screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private DBManager db;

    @Before
    public void open() {
        db = new DBManager(RuntimeEnvironment.getApplication());
        db.openDB();
        // Starts each test from an empty table so the row counts and picks below depend only on
        // that test's inserts.
        db.clearTable();
    }

    @After
    public void close() {
        db.closeDB();
    }

    /** A 15-field line; speed, sessions and ping give the quality (3, 2 or 1). */
    private static String line(String host, String country, String speed, String sessions, String ping) {
        // The host length becomes the last IP octet, so "a" gets .1, "q1" .2, "q2a" .3 and "q2bb"
        // .4, which the setInactive calls below rely on.
        return host + ",198.51.100." + host.length() + ",1," + ping + "," + speed + "," + country
                + ",XX," + sessions + ",1,1,1,2weeks,op,msg,Y2xpZW50";
    }

    private long rows() {
        // Every line uses XX as the short country code, so this counts all inserted free rows.
        return db.queryVpnSizeByCountry("XX").getCount();
    }

    @Test
    public void csvLineNeedsExactly15Fields() {
        assertTrue(db.insertVPNRecords(line("a", "Japan", "20000000", "10", "20")) > 0);
        // This line has 14 fields and is rejected with -1.
        assertEquals(-1, db.insertVPNRecords("b,198.51.100.2,1,20,20000000,Japan,XX,10,1,1,1,2weeks,op,Y2xp"));
        // The extra field makes 16, which is also rejected.
        assertEquals(-1, db.insertVPNRecords(line("c", "Japan", "20000000", "10", "20") + ",extra"));
        assertEquals(1, rows());
    }

    @Test
    public void bestServerComesFromHighestQualityBucketOfFreeRows() {
        // Speed 500000 puts q1 in quality 1; q2a and q2bb (speed 2000000, 50 sessions, ping 50)
        // fall in quality 2.
        db.insertVPNRecords(line("q1", "Japan", "500000", "10", "20"));
        db.insertVPNRecords(line("q2a", "Japan", "2000000", "50", "50"));
        db.insertVPNRecords(line("q2bb", "Germany", "2000000", "50", "50"));
        VPN vip = new VPN();
        vip.setHostName("vip");
        vip.setCountryLong("Japan");
        vip.setPremium(1);
        vip.setSpeed("0");
        vip.setNumVpnSessions("0");
        vip.setPing("20");
        db.insertOwnVPNRecords(vip); // quality 3, premium: never the free best
        // The pick is repeated 20 times so that any variation between calls is still checked:
        // every draw must be quality 2 and free.
        for (int i = 0; i < 20; i++) {
            VPN best = db.getBestOfVPN(null);
            assertEquals(2, best.getQuality());
            assertEquals(0, best.getPremium());
        }
        assertEquals("q2bb", db.getBestOfVPN("Germany").getHostName());
        assertNull(db.getBestOfVPN("France"));
        // .3 and .4 are q2a and q2bb, leaving q1 as the only active free row.
        db.setInactive("198.51.100.3");
        db.setInactive("198.51.100.4");
        assertEquals("q1", db.getBestOfVPN(null).getHostName());
        assertNull(db.getBestOfVPN("Germany"));
        // .2 is q1, so no active free row remains and the pick is null.
        db.setInactive("198.51.100.2");
        assertNull(db.getBestOfVPN(null));
    }

    @Test
    public void countryListsLeaveTheHandleOpenForTheNextQuery() {
        db.insertVPNRecords(line("a", "Japan", "20000000", "10", "20"));
        // The best-server query after the two list calls must still work on the same handle.
        assertEquals(1, db.getUniqueCountries().size());
        assertEquals(0, db.getUniqueCountriesPremium().size());
        assertEquals("a", db.getBestOfVPN(null).getHostName());
    }
}
