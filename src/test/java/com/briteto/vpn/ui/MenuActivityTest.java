/*
 * Drives MenuActivity and SuccessActivity under Robolectric. The close image and the system back
 * both finish the menu, and the success screen inflates its layout and finishes from its back
 * view. The auto switch stores a setting that Auto.isAuto reads and that a newly built menu shows
 * as checked.
 */
package com.briteto.vpn.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;

import com.briteto.vpn.R;
import com.briteto.vpn.ui.fragments.settings.Auto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu screen and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    @Test
    public void backAndImgBackClose() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.img_back).performClick();
        assertTrue(menu.isFinishing());
        // Closing must also request the slide-in-left enter animation, which the shadow records.
        assertEquals(R.anim.anim_slide_in_left, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
        // A fresh activity is built because the first one is already finishing.
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void successScreenShowsItsLayoutAndBackCloses() {
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        assertNotNull(success.findViewById(R.id.ll_main));
        success.findViewById(R.id.back).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void autoSwitchStoresWhatAutoReadsAndShowsIt() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        CompoundButton auto = menu.findViewById(R.id.switch_auto);
        // The switch starts unchecked because each test begins with empty preferences.
        assertFalse(auto.isChecked());
        auto.performClick();
        assertTrue(Auto.isAuto());
        // A second, separate menu shows the switch checked, so the state is stored and not only
        // held by the first view.
        assertTrue(((CompoundButton) Robolectric.buildActivity(MenuActivity.class).setup().get()
                .findViewById(R.id.switch_auto)).isChecked());
    }
}
