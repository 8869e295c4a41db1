// Stand-in for LoopingViewPager's adapter (not served here): a PagerAdapter over a list that
// adds one fake page at each end when infinite, so that LoopingViewPager can loop.
package com.asksira.loopingviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of itemList. When infinite (and the list has two items or more) pager position 0 shows
 * the last item and position size+1 the first; the real items sit at 1..size.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected List<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(List<T> itemList, boolean isInfinite) {
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    protected int getItemViewType(int listPosition) {
        return 0;
    }

    /** Whether the fake end pages are there. */
    public boolean isInfinite() {
        return isInfinite && getListCount() > 1;
    }

    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /** The list index shown at a pager position. */
    public int getListPosition(int position) {
        if (!isInfinite()) return position;
        if (position == 0) return getListCount() - 1;
        if (position == getListCount() + 1) return 0;
        return position - 1;
    }

    @Override
    public int getCount() {
        return isInfinite() ? getListCount() + 2 : getListCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = inflateView(viewType, container, listPosition);
        bindView(view, listPosition, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
