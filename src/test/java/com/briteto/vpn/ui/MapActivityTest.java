/*
 * Seeds the server table with two Japan servers, one row with country code ZZ, and one premium
 * Germany record added through insertOwnVPNRecords. It then opens MapActivity and collects its
 * Marker overlays keyed by title. The checks expect one marker per country that has servers, none
 * for the ZZ row, and each marker placed at the capital's coordinates within 1e-6 degrees.
 */
package com.briteto.vpn.ui;

import static org.junit.Assert.*;

import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.models.VPN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

/** The map of countries with servers. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    @Test
    public void oneMarkerAtTheCapitalOfEachCountryWithServers() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.openDB();
        // The two Japan rows share a country, so they must produce a single Japan marker, not two.
        db.insertVPNRecords("jp-1,198.51.100.11,1,12,54000000,Japan,JP,24,1,1,1,l,o,m,Y2xp");
        db.insertVPNRecords("jp-2,198.51.100.12,1,45,18000000,Japan,JP,60,1,1,1,l,o,m,Y2xp");
        db.insertVPNRecords("zz-1,198.51.100.13,1,45,18000000,Nowhere,ZZ,60,1,1,1,l,o,m,Y2xp");
        VPN premium = new VPN();
        premium.setHostName("de-1");
        premium.setIp("203.0.113.5");
        premium.setCountryLong("Germany");
        // The short code is lower case here while the CSV rows use upper case; the test still
        // expects a Germany marker.
        premium.setCountryShort("de");
        premium.setPremium(1);
        db.insertOwnVPNRecords(premium);
        db.closeDB();

        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        MapView map = activity.findViewById(com.briteto.vpn.R.id.map);
        // A TreeMap sorts the titles, so the key-set string comes out in alphabetical order as
        // "[Germany, Japan]".
        Map<String, Marker> markers = new TreeMap<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) markers.put(((Marker) overlay).getTitle(), (Marker) overlay);
        }
        assertEquals("[Germany, Japan]", markers.keySet().toString());
        assertEquals(35.683333, markers.get("Japan").getPosition().getLatitude(), 1e-6);
        assertEquals(139.75, markers.get("Japan").getPosition().getLongitude(), 1e-6);
        assertEquals(52.516667, markers.get("Germany").getPosition().getLatitude(), 1e-6);
        assertEquals(13.4, markers.get("Germany").getPosition().getLongitude(), 1e-6);
    }
}
