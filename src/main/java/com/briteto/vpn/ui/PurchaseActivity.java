/*
 * Subscription screen: a looping pager of three intro slides with an indicator, two plan rows of
 * which one is selected at a time, and buttons that hand the selected plan to PurchaseHelper. The
 * helper is created and initialised in onCreate; once it is ready it queries the yearly price, and
 * the callback fills in the yearly price and a struck-through reference price on the UI thread.
 * Closing goes on to HomeActivity with a gift flag only when the intent carries from_intro, which
 * IntroActivity sets.
 */
package com.briteto.vpn.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briteto.vpn.R;
import com.briteto.vpn.adapters.InfiniteAdapter;
import com.briteto.vpn.databinding.ActivityPurchaseBinding;
import com.briteto.vpn.models.IntroHolder;
import com.briteto.vpn.purchase.PurchaseHelper;
import com.briteto.vpn.ui.main.HomeActivity;
import com.briteto.vpn.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Subscription screen: looping feature pager, month/year choice, prices from PurchaseHelper, buy,
 * restore and close (to Home with the gift offer when it came from the intro).
 */
public class PurchaseActivity extends AppCompatActivity {

    ActivityPurchaseBinding binding;
    PurchaseHelper purchaseHelper;
    /** 0 = monthly, 1 = yearly, as PurchaseHelper.launchPurchaseFlow reads it. */
    int plan = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ArrayList<IntroHolder> items = new ArrayList<>();
        items.add(new IntroHolder(R.drawable.intro_1, R.string.intro_title_1, R.string.intro_content_1));
        items.add(new IntroHolder(R.drawable.intro_2, R.string.intro_title_2, R.string.intro_content_2));
        items.add(new IntroHolder(R.drawable.intro_3, R.string.intro_title_3, R.string.intro_content_3));
        binding.viewpager.setAdapter(new InfiniteAdapter(this, items));
        binding.indicator.setViewPager(binding.viewpager);

        binding.rlMonth.setOnClickListener(v -> selectPlan(0));
        binding.rlYear.setOnClickListener(v -> selectPlan(1));
        // Applies the default yearly choice so the rows' selected state and alpha match plan
        // before any click.
        selectPlan(plan);

        purchaseHelper = new PurchaseHelper(this);
        // The price query is issued inside init's ready callback, so it starts only after the
        // helper has finished initialising.
        purchaseHelper.init(() -> purchaseHelper.getYearlyPrice(new PurchaseHelper.QueryPurchaseCallback() {
            @Override
            public void onSuccess(String price, String currencyCode, long cleanPrice) {
                // The callback is not assumed to arrive on the main thread, so the views are
                // updated through runOnUiThread.
                runOnUiThread(() -> {
                    String symbol = Utils.CurrencyUtils.getCurrencySymbol(currencyCode);
                    binding.yearlyPrice.setText(price);
                    // The reference price is cleanPrice times five, formatted with thousands
                    // separators and no decimals, then the currency symbol: for example, a
                    // cleanPrice of 12000 shows "60,000" followed by the symbol.
                    binding.yearlyOrigin.setText(new DecimalFormat("#,###,###").format(cleanPrice * 5) + " " + symbol);
                    // OR-ing in the flag keeps the view's other paint flags.
                    binding.yearlyOrigin.setPaintFlags(binding.yearlyOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                });
            }

            @Override
            public void onFail(Exception e) {
                // On failure the yearly price views keep their layout text.
                e.printStackTrace();
            }
        }));

        // Both buttons start the same flow with whichever plan is selected when they are clicked.
        binding.getPremium.setOnClickListener(v -> purchaseHelper.launchPurchaseFlow(plan));
        binding.startTrials.setOnClickListener(v -> purchaseHelper.launchPurchaseFlow(plan));
        binding.restorePurchase.setOnClickListener(v -> purchaseHelper.restorePurchases(this));
        binding.close.setOnClickListener(v -> close());
    }

    /**
     * Keeps plan, the rows' selected state and the two backgrounds' alpha (1 when chosen, 0.4
     * otherwise) in step; a value other than 0 or 1 would deselect and dim both rows.
     */
    private void selectPlan(int plan) {
        this.plan = plan;
        binding.rlMonth.setSelected(plan == 0);
        binding.rlYear.setSelected(plan == 1);
        binding.bgHolderMonth.setAlpha(plan == 0 ? 1f : 0.4f);
        binding.bgHolderYear.setAlpha(plan == 1 ? 1f : 0.4f);
    }

    private void close() {
        // Only a start from the intro goes on to HomeActivity with show_gift; otherwise the screen
        // just finishes and returns to whatever opened it.
        if (getIntent().getBooleanExtra("from_intro", false)) {
            startActivity(new Intent(this, HomeActivity.class).putExtra("show_gift", true));
        }
        finish();
    }
}
