/*
 * Three-page first-open intro: the pager builds an IntroFragment for each page from three parallel
 * resource arrays, and the Next text moves forward one page at a time. On the last page it clears
 * the first-open flag in Utils and routes by the premium value from Prefs. A value of 0 sends the
 * user to PurchaseActivity in a fresh task, marked from_intro. Any other value opens HomeActivity.
 */
package com.briteto.vpn.ui.opening;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briteto.vpn.R;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.PurchaseActivity;
import com.briteto.vpn.ui.fragments.IntroFragment;
import com.briteto.vpn.ui.main.HomeActivity;
import com.briteto.vpn.utils.Utils;

/**
 * First-open intro: IntroFragment pages; the last "next" clears the first-open flag and routes as
 * the splash screen does for the user's premium state.
 */
public class IntroActivity extends AppCompatActivity {

    /**
     * Parallel arrays indexed by page: getCount uses TITLES.length and getItem indexes all three,
     * so they must keep the same length.
     */
    static final int[] TITLES = {R.string.intro_title_1, R.string.intro_title_2, R.string.intro_title_3};
    static final int[] CONTENTS = {R.string.intro_content_1, R.string.intro_content_2, R.string.intro_content_3};
    static final int[] IMAGES = {R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3};

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        pager = findViewById(R.id.intro_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putInt(IntroFragment.TITLE, TITLES[position]);
                args.putInt(IntroFragment.CONTENT, CONTENTS[position]);
                args.putInt(IntroFragment.RES_ID, IMAGES[position]);
                IntroFragment fragment = new IntroFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        TextView next = findViewById(R.id.intro_next);
        next.setOnClickListener(v -> {
            int current = pager.getCurrentItem();
            // On pages 0 and 1 Next moves forward; on page 2 (TITLES.length - 1) it ends the
            // intro.
            if (current < TITLES.length - 1) {
                pager.setCurrentItem(current + 1);
            } else {
                // Cleared before leaving, so isFirstOpen returns false on later launches.
                Utils.setFirstOpen(this, false);
                nextActivity(new Prefs(this).getPremium());
            }
        });
    }

    private void nextActivity(int premium) {
        // NEW_TASK with CLEAR_TASK removes this activity with the rest of the task, so no finish()
        // is needed on this branch and back from the purchase screen cannot return to the intro.
        if (premium == 0) {
            startActivity(new Intent(this, PurchaseActivity.class)
                    .putExtra("from_intro", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            // Finished so that back from HomeActivity does not return to the intro.
            finish();
        }
    }
}
