// Stand-in for LoopingViewPager (not served here): an androidx ViewPager that loops over a
// LoopingPagerAdapter by jumping from a fake end page to the real page it shows.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Starts on the first real page; settling on a fake end page jumps, without animation, to the
 * real page with the same item.
 */
public class LoopingViewPager extends ViewPager {
    private int scrollState = SCROLL_STATE_IDLE;

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (scrollState == SCROLL_STATE_IDLE) post(LoopingViewPager.this::leaveFakePage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE) leaveFakePage();
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).isInfinite()) {
            setCurrentItem(1, false);
        }
    }

    private void leaveFakePage() {
        if (!(getAdapter() instanceof LoopingPagerAdapter)) return;
        LoopingPagerAdapter<?> adapter = (LoopingPagerAdapter<?>) getAdapter();
        if (!adapter.isInfinite()) return;
        int current = getCurrentItem();
        if (current == 0) setCurrentItem(adapter.getListCount(), false);
        else if (current == adapter.getListCount() + 1) setCurrentItem(1, false);
    }

    /** Number of real pages. */
    public int getIndicatorCount() {
        return getAdapter() instanceof LoopingPagerAdapter
                ? ((LoopingPagerAdapter<?>) getAdapter()).getListCount()
                : getAdapter() == null ? 0 : getAdapter().getCount();
    }

    /** List index of the page shown. */
    public int getIndicatorPosition() {
        return getAdapter() instanceof LoopingPagerAdapter
                ? ((LoopingPagerAdapter<?>) getAdapter()).getListPosition(getCurrentItem())
                : getCurrentItem();
    }
}
