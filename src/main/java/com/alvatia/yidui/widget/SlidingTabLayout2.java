package com.alvatia.yidui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one equal-width tab per page titled with the adapter's page title,
 * an underline under the selected tab, and an optional count shown after a tab's title.
 */
public class SlidingTabLayout2 extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#0882FD");
    private static final int NORMAL_COLOR = Color.parseColor("#707070");

    private ViewPager viewPager;
    private int currentTab;
    private final SparseIntArray counts = new SparseIntArray();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout2(Context context) {
        this(context, null);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, so without this the underline is never drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Tabs are built once from the adapter as it is now. With no adapter there are none, and later
     * adapter changes are not picked up. Each call adds another page listener.
     */
    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabStyles();
            }
        });
        // Takes the pager's current page so the right tab is coloured before any page change.
        currentTab = vp.getCurrentItem();
        buildTabs();
    }

    private void buildTabs() {
        // Tabs are rebuilt from scratch. Counts are stored by position, so they survive and are
        // shown again by updateTabText.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int n = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < n; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(v -> setCurrentTab(position));
            // Zero width with weight 1 gives every tab the same width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            updateTabText(i);
        }
        updateTabStyles();
    }

    private void updateTabText(int position) {
        // Positions outside the built tabs are ignored. A count stored for such a position is
        // still kept.
        if (viewPager == null || position < 0 || position >= getChildCount()) {
            return;
        }
        CharSequence title = viewPager.getAdapter().getPageTitle(position);
        String text = title == null ? "" : title.toString();
        // A count of 0 or less shows the bare title. A title with a count of 3 shows as
        // "title(3)".
        int count = counts.get(position, 0);
        if (count > 0) {
            text = text + "(" + count + ")";
        }
        ((TextView) getChildAt(position)).setText(text);
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == currentTab ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // Redraws the underline under the newly selected tab.
        invalidate();
    }

    /**
     * Styles are updated here as well as in onPageSelected, because the pager does not report a
     * page it is already on.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
    }

    /** Shows count after the title of the given tab. */
    public void setCount(int count, int tab) {
        // The count is stored even when the tab does not exist yet. Storing 0 removes the suffix.
        counts.put(tab, count);
        updateTabText(tab);
    }

    /** Same as setCount, with the tab first. */
    public void setCount2(int tab, int count) {
        counts.put(tab, count);
        updateTabText(tab);
    }

    /** Redraws the given tab's title and count. */
    public void notifyDataSetChanged(int tab) {
        updateTabText(tab);
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No underline when there are no tabs or currentTab lies outside them.
        if (currentTab < 0 || currentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentTab);
        float density = getResources().getDisplayMetrics().density;
        float indicatorWidth = 20 * density;
        float indicatorHeight = 2 * density;
        // The underline is 20dp wide and 2dp high, centred on the selected tab at the strip's
        // bottom. At density 3 it is 60x6 px.
        float cx = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(cx - indicatorWidth / 2, getHeight() - indicatorHeight,
                cx + indicatorWidth / 2, getHeight(), indicatorPaint);
    }
}
