/*
 * Callbacks a swipe-card list reports to: live drag offsets, a card swiped out with its data and
 * direction, and two other events.
 */
package com.alvatia.yidui.widget.cardswipelayout;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeCardListener<T> {
    void onSwipedSueplus();

    void onSwipedClear();

    void onSwiping(RecyclerView.ViewHolder viewHolder,
                   float dX, float dY, int direction);

    void onSwipedOut(RecyclerView.ViewHolder viewHolder, T data, int direction);

}
