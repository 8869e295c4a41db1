/*
 * Drives IntroActivity under Robolectric through its pager. The first test checks each of the
 * three pages and the last step: every page shows a resumed IntroFragment whose argument and title
 * text match the expected string resource, the first-open flag stays set, and no activity starts
 * until the last next click. That click clears the flag and starts PurchaseActivity with
 * from_intro set. The second test marks the user premium first, so the last step starts
 * HomeActivity and finishes the intro instead.
 */
package com.briteto.vpn.ui.opening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briteto.vpn.R;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.PurchaseActivity;
import com.briteto.vpn.ui.fragments.IntroFragment;
import com.briteto.vpn.ui.main.HomeActivity;
import com.briteto.vpn.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Intro pages and the last step, which ends the first open and routes by premium state. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    /**
     * Context used to read the first-open flag, to set premium through Prefs and to resolve the
     * expected title strings.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void pagesAreIntroFragmentsAndLastStepEndsFirstOpen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        View next = intro.findViewById(R.id.intro_next);
        int[] titles = {R.string.intro_title_1, R.string.intro_title_2, R.string.intro_title_3};
        // Three passes: the clicks on pages 0 and 1 should only move the pager on, which the next
        // pass checks; the third click is the last step.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            // Runs pending main-thread work so the page's fragment is resumed before the lookup
            // below.
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            // More than one fragment can be attached at once, so the shown page is taken as the
            // resumed one; if several were resumed, the last one wins.
            for (Fragment f : intro.getSupportFragmentManager().getFragments()) {
                if (f.isResumed()) shown = f;
            }
            assertTrue(shown instanceof IntroFragment);
            assertEquals(titles[page], shown.getArguments().getInt(IntroFragment.TITLE));
            assertEquals(ctx.getString(titles[page]),
                    ((TextView) shown.getView().findViewById(R.id.intro_title)).getText().toString());
            assertTrue(Utils.isFirstOpen(ctx));
            // Nothing may start before the last step.
            assertEquals(null, shadowOf(intro).getNextStartedActivity());
            next.performClick();
        }
        assertFalse(Utils.isFirstOpen(ctx));
        Intent purchase = shadowOf(intro).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertTrue(purchase.getBooleanExtra("from_intro", false));
    }

    @Test
    public void premiumUserGoesHomeAfterLastStep() {
        // Set before the activity is built, so the last step already sees the user as premium.
        new Prefs(ctx).setPremium(1);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ((ViewPager) intro.findViewById(R.id.intro_pager)).setCurrentItem(2);
        intro.findViewById(R.id.intro_next).performClick();
        assertFalse(Utils.isFirstOpen(ctx));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
