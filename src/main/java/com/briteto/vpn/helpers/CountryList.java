/*
 * Supplies country data in two ways. getCountryList builds a code-to-name map from the platform's
 * ISO country list. getCountryGeoData looks up a GeoCountry parsed from the countries.json asset.
 * The parsed list is cached in the static countries field, so the asset is read once and later
 * lookups only scan memory.
 */
package com.briteto.vpn.helpers;

import android.content.Context;

import com.briteto.vpn.models.GeoCountry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CountryList {
    private static final String BASE_FILE_NAME = "";
    private static final String TAG = "CountryList";
    public static List<GeoCountry> countries;


    public static Map<String, String> getCountryList() {

        Map<String, String> countries = new HashMap<String, String>();
        /*Get countries from JAVA Locale*/

        String[] countryCodes = Locale.getISOCountries();

        for (String countryCode : countryCodes) {

            // getDisplayCountry renders the name in the device's default locale, not in English.
            // For code DE, a device set to English gives Germany.
            Locale locale = new Locale("en", countryCode);

            String iso3Country = locale.getISO3Country();
            String country = locale.getCountry();
            String countryName = locale.getDisplayCountry();

            // Codes without an ISO3 form, a code or a name are skipped. Map keys are the
            // two-letter codes.
            if (!"".equals(iso3Country) && !"".equals(country) && !"".equals(countryName)) {
                countries.put(country, countryName);
            }
        }

        return countries;
    }

    public static GeoCountry getCountryGeoData(Context context, String code){
        parseCountryJsonFile(context);
        // Linear scan with an exact, case-sensitive match on CountryCode. Returns null when no
        // entry matches.
        for (GeoCountry geo : countries){
            if (geo.CountryCode.equals(code)){
                return geo;
            }
        }
        return null;
    }

    private static void parseCountryJsonFile(Context context) {
        // A null or empty cache triggers a reload, so an asset that parses to an empty list is
        // re-read on every lookup.
        if (countries!=null && countries.size()>0){
            return;
        }
        String json = loadJSONFromAsset(context);
        Type listType = new TypeToken<List<GeoCountry>>(){}.getType();
        countries = new Gson().fromJson(json, listType);
    }


    private static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("countries.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
