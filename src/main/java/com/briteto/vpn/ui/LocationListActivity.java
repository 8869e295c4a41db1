/*
 * Hosts three tabs that swap a fragment into location_container. Each tab click builds a fresh
 * fragment and changes the selected state and opacity of the tab views. In onCreate the
 * PurchaseHelper is created before any fragment is shown, and its init callback triggers the
 * yearly price query.
 */
package com.briteto.vpn.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.briteto.vpn.R;
import com.briteto.vpn.purchase.PurchaseHelper;
import com.briteto.vpn.ui.fragments.country.NewHistoryFragment;
import com.briteto.vpn.ui.fragments.country.NewLocationFragment;
import com.briteto.vpn.ui.fragments.country.VipLocationFragment;

/**
 * Server list with free, VIP and history tabs; the fragments return the choice through
 * NewLocationFragment.selectedVPN and RESULT_OK. Holds the PurchaseHelper their flash deal uses.
 */
public class LocationListActivity extends AppCompatActivity {

    public PurchaseHelper purchaseHelper;
    /**
     * Order matches showTab's index: 0 free, 1 VIP, 2 history.
     */
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_list);
        purchaseHelper = new PurchaseHelper(this);
        // The yearly query fills the product list that launchPurchaseFlow(1) searches.
        purchaseHelper.init(() -> purchaseHelper.getYearlyPrice(new PurchaseHelper.QueryPurchaseCallback() {
            @Override
            public void onSuccess(String price, String currencyCode, long cleanPrice) {
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }
        }));

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        tabs = new TextView[]{findViewById(R.id.tab_free), findViewById(R.id.tab_vip), findViewById(R.id.tab_history)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into an effectively final local so each lambda keeps its own index.
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        // After recreation the fragment manager restores the previous fragment itself; a new
        // transaction here would replace it.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int index) {
        // A new instance on every click, even for the tab already shown; replace drops the
        // previous fragment.
        Fragment fragment = index == 0 ? new NewLocationFragment()
                : index == 1 ? new VipLocationFragment() : new NewHistoryFragment();
        // commit is asynchronous, so the new fragment is not attached yet when this method
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.location_container, fragment).commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            // Unselected tabs are drawn at half opacity.
            tabs[i].setAlpha(i == index ? 1f : 0.5f);
        }
    }
}
