package com.alvatia.yidui.widget.cardswipelayout;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvatia.yidui.widget.cardswipelayout.utils.ReItemTouchHelper;

import java.util.List;

/**
 * Connects the swipe helper to the card deck: the top card may leave left or right, the cards
 * underneath grow into place while it is dragged, and a card that leaves is removed from the
 * shared data list and reported to the listener.
 */
public class CardTouchHelperCallback<T> extends ReItemTouchHelper.Callback {
    private final RecyclerView mRecyclerView;
    private final List<T> mDataList;
    private final CardSetting mConfig;

    public CardTouchHelperCallback(RecyclerView recyclerView, List<T> dataList, CardSetting config) {
        this.mRecyclerView = recyclerView;
        this.mDataList = dataList;
        this.mConfig = config;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return mConfig.getSwipeDirection();
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return mConfig.getSwipeThreshold();
    }

    @Override
    public long getSwipeOutDuration() {
        return mConfig.getSwipeOutAnimDuration();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Positions outside the list are ignored, and the listener is not called for them.
        int position = viewHolder.getLayoutPosition();
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        T removed = mDataList.remove(position);
        // A full refresh makes onLayoutChildren rebuild the stack, so the next card becomes level
        // 0.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // The card is removed even without a listener. Listeners always see the deck without the
        // swiped card.
        OnSwipeCardListener<T> listener = mConfig.getListener();
        if (listener == null) {
            return;
        }
        listener.onSwipedOut(viewHolder, removed, direction);
        // At most one of these follows each swipe: clear when the deck is empty, sueplus when one
        // card is left.
        if (mDataList.isEmpty()) {
            listener.onSwipedClear();
        } else if (mDataList.size() == 1) {
            // The deck is down to its last card: the next page tops it up.
            listener.onSwipedSueplus();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        // At least 1, so the divisions below never divide by zero before layout.
        float width = Math.max(1, recyclerView.getWidth());
        // Rotation grows with the drag: half the width to the right at 15 degrees gives 7.5
        // degrees.
        itemView.setRotation(dX / width * mConfig.getCardRotateDegree());

        // The cards underneath move one level up in proportion to how far the top card has gone.
        float ratio = Math.min(1f, Math.abs(dX) / (width * mConfig.getSwipeThreshold()));
        float density = recyclerView.getResources().getDisplayMetrics().density;
        int childCount = recyclerView.getChildCount();
        // The last child is the dragged top card, since onLayoutChildren adds it last, so it is
        // skipped. The child just below it is level 1.
        for (int i = 0; i < childCount - 1; i++) {
            View child = recyclerView.getChildAt(i);
            int level = childCount - 1 - i;
            // At ratio 1 each card takes the size and offset of the level above it; level 1
            // becomes 1.0 scale at 0dp.
            float scale = 1 - level * mConfig.getCardScale() + ratio * mConfig.getCardScale();
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY((level - ratio) * mConfig.getCardTranslateDistance() * density);
        }

        OnSwipeCardListener<T> listener = mConfig.getListener();
        // The direction comes from the sign of dX. Nothing is reported while the card rests at dX
        // 0.
        if (listener != null && dX != 0) {
            listener.onSwiping(viewHolder, dX, dY, dX < 0 ? ReItemTouchHelper.LEFT : ReItemTouchHelper.RIGHT);
        }
    }
}
