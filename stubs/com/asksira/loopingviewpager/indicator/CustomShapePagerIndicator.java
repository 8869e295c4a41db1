// Stand-in for LoopingViewPager's page indicator (not served here): one dot per real page, the
// current one highlighted.
package com.asksira.loopingviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.asksira.loopingviewpager.LoopingViewPager;

/**
 * Draws the pages of a LoopingViewPager as dots and follows its page changes.
 */
public class CustomShapePagerIndicator extends View {
    private LoopingViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private final float gap;
    /**
     * Fixed colours and dot sizes: the real indicator draws highlighter and unselected views
     * supplied by the app, so here no attribute or app setting changes how the dots look.
     */
    private final int highlightColor = Color.rgb(0x3D, 0x7B, 0xFF);
    private final int unselectedColor = Color.rgb(0xBD, 0xBD, 0xBD);

    public CustomShapePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dot = 8 * density;
        gap = 6 * density;
    }

    public void setViewPager(LoopingViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, PagerAdapter oldAdapter,
                    PagerAdapter newAdapter) {
                requestLayout();
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    /** Number of dots. */
    public int getIndicatorCount() {
        return pager == null ? 0 : pager.getIndicatorCount();
    }

    /** Index of the highlighted dot. */
    public int getSelectedIndex() {
        return pager == null ? -1 : pager.getIndicatorPosition();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getIndicatorCount();
        int w = (int) Math.ceil(count * dot + Math.max(0, count - 1) * gap)
                + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(dot) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getIndicatorCount();
        if (count == 0) return;
        int selected = getSelectedIndex();
        float total = count * dot + (count - 1) * gap;
        float x = (getWidth() - total) / 2 + dot / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? highlightColor : unselectedColor);
            canvas.drawCircle(x + i * (dot + gap), y, dot / 2, paint);
        }
    }
}
