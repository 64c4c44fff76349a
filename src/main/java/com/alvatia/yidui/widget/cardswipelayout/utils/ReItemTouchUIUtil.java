package com.alvatia.yidui.widget.cardswipelayout.utils;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Drawing hooks for the card swipe, split so the top view can be transformed per frame and every
 * change later undone in clearView.
 */
public interface ReItemTouchUIUtil {
    /**
     * Called when user starts to swipe the item.
     * 侧滑开始时调用执行
     *
     * @param view The view which is swiping(on the 'top' Z-axis, to be precise)
     */

    void onSelected(View view);

    /**
     * Should draw the {@link View} for swiping/dragging interaction. Will be called during draw passes of
     * RecyclerView. These get called before regular draw passes.
     * 绘制侧滑的主要页面效果
     *
     * @param canvas         The canvas which RecyclerView is drawing its children
     * @param recyclerView   The RecyclerView to which ItemTouchHelper is attached to.
     * @param view           The View that user is dragging.
     * @param dX             The distance in pixels that the user has swiped the item
     *                       horizontally. This us the absolute sum of starting touch offset and
     *                       how much user has scrolled so far.
     * @param dY             The distance in pixels that the user has swiped the item on the
     *                       vertically. This us the absolute sum of starting touch offset and
     *                       how much user has scrolled so far.
     * @param actionState    The type of interaction on the View. Is either {@link
     *                       ItemTouchHelper#ACTION_STATE_DRAG} or {@link
     *                       ItemTouchHelper#ACTION_STATE_SWIPE}.
     * @param isCurrentlyActive True if this view is currently being controlled by the user or
     *                          false it is simply animating back to its original state.
     */

    void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX,
                float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Called when user draws the child to its final position.
     *
     * @param c              The canvas which RecyclerView is drawing its children
     * @param recyclerView   The RecyclerView to which ItemTouchHelper is attached to.
     * @param view           The View that user is dragging.
     * @param dX             The distance in pixels that the user has swiped the item
     *                       horizontally. This us the absolute sum of starting touch offset and
     *                       how much user has scrolled so far.
     * @param dY             The distance in pixels that the user has swiped the item on the
     *                       vertically. This us the absolute sum of starting touch offset and
     *                       how much user has scrolled so far.
     * @param actionState    The type of interaction on the View. Is either {@link
     *                       ItemTouchHelper#ACTION_STATE_DRAG} or {@link
     *                       ItemTouchHelper#ACTION_STATE_SWIPE}.
     * @param isCurrentlyActive True if this view is currently being controlled by the user or
     *                          false it is simply animating back to its original state.
     */

    void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                    float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Reverts any changes done in {@link #onDraw(Canvas, RecyclerView, View, float, float, int, boolean)}.
     *
     * @param view The view whose changes are reverted
     */
    void clearView(View view);

}
