/*
 * Lists free server countries, one row per country with the number of free servers in it, and
 * returns the chosen server to the activity that started LocationListActivity. The list is built
 * synchronously on the main thread from the database in onViewCreated, right after the adapter is
 * attached to the same list object. A click stores the server in the static selectedVPN, sets
 * RESULT_OK and finishes the activity, so the caller reads selectedVPN after the result arrives.
 */
package com.briteto.vpn.ui.fragments.country;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briteto.vpn.App;
import com.briteto.vpn.R;
import com.briteto.vpn.adapters.OutsideCountryAdapter;
import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.helpers.CountryList;
import com.briteto.vpn.models.Country;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.LocationListActivity;

import java.util.ArrayList;
import java.util.Map;

public class NewLocationFragment extends Fragment {

    OutsideCountryAdapter adapter;
    public Map<String, String> localCountryList;
    public ArrayList<VPN> vpnArrayList;
    ArrayList<Country> data = new ArrayList<>();

    RecyclerView rcv;
    /**
     * Shared handoff for the server picked on any of the three list screens; it is static, so the
     * value stays until another selection replaces it.
     */
    public static VPN selectedVPN;
    Prefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new Prefs(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_country_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        App.trackingEvent("screen_vpn_list");
        // Free-list clicks have no premium check, unlike the history and VIP screens.
        adapter = new OutsideCountryAdapter(requireActivity(), data, new OutsideCountryAdapter.VPNClickListener() {
            @Override
            public void onVPNClick(VPN vpn) {
                App.trackingEvent("action_select_" + vpn.getCountryLong().toLowerCase() + "_free");
                selectedVPN = vpn;
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            }
        });
        rcv = view.findViewById(R.id.rcv_country);
        rcv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rcv.setAdapter(adapter);
        initCountryList();


        ViewGroup viewClaim = view.findViewById(R.id.flash_deal);
        viewClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LocationListActivity) requireActivity()).purchaseHelper.launchPurchaseFlow(1);
            }
        });
        TextView claimText = viewClaim.findViewById(R.id.text_claim);
        float width = claimText.getPaint().measureText(claimText.getText().toString());
        Shader textShader = new LinearGradient(claimText.getX(), 0f, width, 0, new int[]{
                Color.parseColor("#29348B"),
                Color.parseColor("#1682B7"),
                Color.parseColor("#06C1DB"),
                Color.parseColor("#00D9E9"),
        }, null, Shader.TileMode.CLAMP);
        claimText.getPaint().setShader(textShader);
        claimText.invalidate();


    }

    /**
     * Rebuilds data from scratch each call: one Country per distinct country code, named from the
     * local map, and counted by querying free servers (premium flag 0) of that code.
     */
    public void initCountryList() {
        data.clear();
        {
            DBManager dbManager = new DBManager(requireActivity());
            dbManager.openDB();
            localCountryList = CountryList.getCountryList();
            vpnArrayList = dbManager.getUniqueCountries();
            dbManager.openDB();
            for (VPN tempVPN : vpnArrayList) {
                String countryName;
                // The local map is keyed by the short country code; when it has no entry, the
                // server's own long name is used, so a code missing from the map still gets a row.
                if (localCountryList.get(tempVPN.getCountryShort()) != null) {
                    countryName = localCountryList.get(tempVPN.getCountryShort());
                } else {
                    countryName = tempVPN.getCountryLong();
                }
                Country country = new Country();
                country.setCountryName(countryName);
                country.setIcon(tempVPN.getCountryShort());
                Cursor cursor = dbManager.queryVpnSizeByCountryWithPremium(tempVPN.getCountryShort(), 0);
                // The row count of the query becomes the number shown for the country, so a
                // country with 3 free servers shows 3.
                country.setNumber(cursor.getCount());
                cursor.close();
                data.add(country);
            }
            dbManager.closeDB();
        }
    }

    /**
     * Lets the host refresh the list after changing data, for example after calling
     * initCountryList again.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
