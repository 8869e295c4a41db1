/*
 * Shows an osmdroid map with one marker for each distinct country that has free or premium rows in
 * the local database, placed at that country's capital. onCreate sets osmdroid's storage under the
 * app's files directory before inflating the layout. It reads both country lists in one open/close
 * of DBManager, resolves each code through CountryList and skips countries already marked.
 * onResume and onPause pass the activity lifecycle on to the map view.
 */
package com.briteto.vpn.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briteto.vpn.R;
import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.helpers.CountryList;
import com.briteto.vpn.models.GeoCountry;
import com.briteto.vpn.models.VPN;

import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * osmdroid map with a marker at the capital of each country that has servers (free or premium).
 */
public class MapActivity extends AppCompatActivity {

    MapView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configured before setContentView, which creates the MapView from the layout, so the map
        // uses this base path and tile cache under the app's files directory.
        File base = new File(getFilesDir(), "osmdroid");
        Configuration.getInstance().setOsmdroidBasePath(base);
        Configuration.getInstance().setOsmdroidTileCache(new File(base, "tiles"));
        setContentView(R.layout.activity_map);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        map = findViewById(R.id.map);
        map.getController().setZoom(2.0);

        DBManager dbManager = new DBManager(this);
        dbManager.openDB();
        ArrayList<VPN> vpns = dbManager.getUniqueCountries();
        // The free and premium lists are joined, so a country can appear twice; the code set below
        // drops the repeat.
        vpns.addAll(dbManager.getUniqueCountriesPremium());
        dbManager.closeDB();

        Set<String> codes = new HashSet<>();
        for (VPN vpn : vpns) {
            String code = vpn.getCountryShort();
            // Upper-casing with Locale.ROOT keeps the lookup independent of the device language; a
            // null code, or one CountryList cannot resolve, gives no marker.
            GeoCountry geo = code == null ? null : CountryList.getCountryGeoData(this, code.toUpperCase(Locale.ROOT));
            // codes.add returns false for a country already marked, so a country found in both
            // lists gets one marker.
            if (geo == null || !codes.add(geo.CountryCode)) {
                continue;
            }
            Marker marker = new Marker(map);
            // Capital coordinates are held as strings in GeoCountry; parseDouble throws on a value
            // that is not a number.
            marker.setPosition(new GeoPoint(Double.parseDouble(geo.CapitalLatitude), Double.parseDouble(geo.CapitalLongitude)));
            marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            marker.setTitle(geo.CountryName);
            map.getOverlays().add(marker);
        }
        // Forces a redraw so the markers added above are painted.
        map.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }
}
