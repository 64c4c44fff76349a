package com.alvatia.yidui.widget.cardswipelayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvatia.yidui.widget.cardswipelayout.utils.ReItemTouchHelper;

/**
 * Lays out the first cards of the adapter as a stack: item 0 on top at full size, each next one
 * drawn behind it, a little smaller and lower.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private final ReItemTouchHelper mItemTouchHelper;
    private final CardSetting mConfig;

    public CardLayoutManager(ReItemTouchHelper itemTouchHelper, CardSetting config) {
        this.mItemTouchHelper = itemTouchHelper;
        this.mConfig = config;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching the touch helper here gives it the RecyclerView. When it has none,
        // onLayoutChildren falls back to density 1.
        mItemTouchHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every layout scraps and re-adds all cards, so positions and levels are recomputed from
        // the adapter each time.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        RecyclerView recyclerView = mItemTouchHelper.getRecyclerView();
        float density = recyclerView != null ? recyclerView.getResources().getDisplayMetrics().density : 1f;
        // At most getShowCount cards are laid out. With 3, items 0 to 2 show and the rest stay
        // unattached.
        int showCount = Math.min(mConfig.getShowCount(), itemCount);
        // Bottom card first, so the top card (position 0) is added last and drawn above the rest.
        for (int position = showCount - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            // Each card is centred in the RecyclerView at its measured size.
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            applyLevel(view, position, density);
        }
    }

    /**
     * Level 0 is the top card. With scale 0.1 and 14dp, level 2 is at 0.8 size and 28dp lower.
     * Translation and rotation are reset so a recycled, dragged view starts flat.
     */
    private void applyLevel(View view, int level, float density) {
        float scale = 1 - level * mConfig.getCardScale();
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(0);
        view.setTranslationY(level * mConfig.getCardTranslateDistance() * density);
        view.setRotation(0);
    }
}
