/*
 * Base for screens that use template lifecycle hooks: onCreate sets the layout from
 * getActivityResource, loads the country map and the unique-country server list from the database,
 * and then calls the subclass hooks onCreate, bindViews and onActions in that fixed order.
 * getRandomServer gives subclasses a database lookup for the best server.
 */
package com.briteto.vpn.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.helpers.CountryList;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.utils.PropertiesService;

import java.util.ArrayList;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    public Map<String, String> localCountryList;
    public ArrayList<VPN> vpnArrayList;
    /**
     * Static, so the connected server is shared by every activity in the process and survives
     * activity recreation.
     */
    public static VPN connectedVPN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityResource());
        // init runs before the subclass hooks, so localCountryList and vpnArrayList are already
        // filled when the no-argument onCreate runs.
        init();
        onCreate();
        bindViews();
        onActions();
    }

    private void init() {
        localCountryList = CountryList.getCountryList();
        DBManager dbManager = new DBManager(BaseActivity.this);
        dbManager.openDB();
        vpnArrayList = dbManager.getUniqueCountries();
        dbManager.closeDB();
    }

    /**
     * Opens and closes its own database connection on each call; when country priority is set it
     * limits the search to the selected country, otherwise null asks for the best server across
     * all countries.
     */
    public VPN getRandomServer() {
        VPN server;
        DBManager dbManager = new DBManager(BaseActivity.this);
        dbManager.openDB();
        if (PropertiesService.getCountryPriority()) {
            server = dbManager.getBestOfVPN(PropertiesService.getSelectedCountry());
        } else {
            server = dbManager.getBestOfVPN(null);
        }
        dbManager.closeDB();
        return server;
    }

    public abstract int getActivityResource();

    public abstract void onCreate();

    public abstract void bindViews();

    public abstract void onActions();

}
