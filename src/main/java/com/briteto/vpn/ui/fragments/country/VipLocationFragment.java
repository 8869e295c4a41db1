/*
 * Lists premium server countries with the number of premium servers in each, and returns a chosen
 * server through NewLocationFragment.selectedVPN. The list can be built only once the app-wide
 * premium-update LiveData is true. If it is already true, the build runs at once. Otherwise an
 * observer bound to the view lifecycle builds it when a true value arrives, and both paths switch
 * the loading panel for the list. Clicks on premium servers are refused for non-premium users and
 * open the upgrade dialog.
 */
package com.briteto.vpn.ui.fragments.country;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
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
import com.briteto.vpn.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class VipLocationFragment extends Fragment {

    OutsideCountryAdapter adapterPremium;
    public Map<String, String> localCountryList;
    public ArrayList<VPN> vpnPremiumArrayList;
    LinearLayout loading;
    ArrayList<Country> dataPremium = new ArrayList<>();
    Prefs prefs;
    RecyclerView rcvVip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefs is read on each click to check the stored premium status.
        prefs = new Prefs(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_country_vip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        App.trackingEvent("screen_vip_vpn_list");
        adapterPremium = new OutsideCountryAdapter(requireActivity(), dataPremium, new OutsideCountryAdapter.VPNClickListener() {
            @Override
            public void onVPNClick(VPN vpn) {
                App.trackingEvent("action_select_" + vpn.getCountryLong().toLowerCase() + "_vip");
                // Blocks premium servers when the stored premium value is 0 and shows the upgrade
                // dialog; free servers and premium users fall through to the selection.
                if (vpn.getPremium() == 1 && prefs.getPremium() == 0) {
                    Utils.showDialogPremium(requireActivity());
                    return;
                }
                NewLocationFragment.selectedVPN = vpn;
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            }
        }, 1);
        rcvVip = view.findViewById(R.id.rcv_country_vip);
        rcvVip.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rcvVip.setAdapter(adapterPremium);
        loading = view.findViewById(R.id.ll_loading);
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
     * Reads the premium countries directly or registers an observer to read them later. The
     * dbManager instance is captured by the observer, and closeDB at the end runs in both
     * branches, right after the synchronous build or right after registration.
     */
    public void initCountryList() {
        dataPremium.clear();
        {
            DBManager dbManager = new DBManager(requireActivity());
            dbManager.openDB();
            localCountryList = CountryList.getCountryList();
            // Boolean.TRUE.equals treats a null LiveData value like false, so the observer branch
            // is taken before any value is posted.
            if (Boolean.TRUE.equals(App.getVpnPremiumUpdated().getValue())) {
                vpnPremiumArrayList = dbManager.getUniqueCountriesPremium();
                dbManager.openDB();
                for (VPN tempVPN : vpnPremiumArrayList) {
                    String countryName;
                    if (localCountryList.get(tempVPN.getCountryShort()) != null) {
                        countryName = localCountryList.get(tempVPN.getCountryShort());
                    } else {
                        countryName = tempVPN.getCountryLong();
                    }
                    Country country = new Country();
                    country.setCountryName(countryName);
                    country.setIcon(tempVPN.getCountryShort());

                    // Premium flag 1 counts only premium servers of the country for the number
                    // shown.
                    Cursor cursor = dbManager.queryVpnSizeByCountryWithPremium(tempVPN.getCountryShort(), 1);
                    country.setNumber(cursor.getCount());
                    cursor.close();
                    dataPremium.add(country);
                }
                // The synchronous build runs before the list is first shown, so it needs no
                // notify; it only swaps the loading panel for the list.
                loading.setVisibility(View.GONE);
                rcvVip.setVisibility(View.VISIBLE);
            } else {
                // Tied to getViewLifecycleOwner, so the observer is removed when the view is
                // destroyed and never touches views that are gone.
                App.getVpnPremiumUpdated().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean updated) {
                        Log.e("=Observe", "onChanged: " + updated);
                        // The open check prevents a rebuild while the connection is in use; the
                        // list is cleared first, so a second true value after closing rebuilds it.
                        if (updated && !dbManager.isOpened()) {
                            dataPremium.clear();
                            dbManager.openDB();
                            vpnPremiumArrayList = dbManager.getUniqueCountriesPremium();
                            dbManager.openDB();
                            for (VPN tempVPN : vpnPremiumArrayList) {
                                String countryName;
                                if (localCountryList.get(tempVPN.getCountryShort()) != null) {
                                    countryName = localCountryList.get(tempVPN.getCountryShort());
                                } else {
                                    countryName = tempVPN.getCountryLong();
                                }
                                Country country = new Country();
                                country.setCountryName(countryName);
                                country.setIcon(tempVPN.getCountryShort());

                                Cursor cursor = dbManager.queryVpnSizeByCountryWithPremium(tempVPN.getCountryShort(), 1);
                                country.setNumber(cursor.getCount());
                                cursor.close();
                                dataPremium.add(country);
                            }
                            // The observer path can run after the list is on screen, so the
                            // adapter is told that its data changed.
                            adapterPremium.notifyDataSetChanged();

                            dbManager.closeDB();
                            loading.setVisibility(View.GONE);
                            rcvVip.setVisibility(View.VISIBLE);
                        }
                    }
                });


            }
            dbManager.closeDB();

        }
    }

    /**
     * Lets the host refresh the premium list after its data has changed.
     */
    public void notifyDataSetChanged() {
        adapterPremium.notifyDataSetChanged();
    }
}
