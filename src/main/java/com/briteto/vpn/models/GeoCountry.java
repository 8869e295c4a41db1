/*
 * Public string fields for a country's continent, name, code, capital and capital coordinates.
 */
package com.briteto.vpn.models;

public class GeoCountry {

    public String ContinentName;

    public String CountryName;

    public String CountryCode;

    public String CapitalName;

    public String CapitalLatitude;

    public String CapitalLongitude;

}
