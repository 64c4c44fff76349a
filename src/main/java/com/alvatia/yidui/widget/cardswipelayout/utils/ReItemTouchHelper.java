package com.alvatia.yidui.widget.cardswipelayout.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe handling for a card stack, in the manner of the support ItemTouchHelper: the top card
 * follows the finger sideways and, when released past the threshold or flung, flies out and is
 * handed to {@link Callback#onSwiped}; otherwise it springs back. {@link #swipeManually} throws
 * the top card out without a touch.
 */
public class ReItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    /**
     * Each direction is its own bit, so getSwipeDirs can return any mix of them and every check
     * tests one with &.
     */
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;

    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private int mTouchSlop;
    private float mMinFlingVelocity;

    private RecyclerView.ViewHolder mSelected;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private float mInitialX;
    private float mInitialY;
    private float mDx;
    private float mDy;
    private VelocityTracker mVelocityTracker;

    public ReItemTouchHelper(Callback callback) {
        this.mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching the same view again would add this decoration and touch listener a second
        // time.
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(this);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
            mTouchSlop = vc.getScaledTouchSlop();
            // Ten times the platform's minimum fling speed, so a card that is short of the
            // distance threshold flies out only on a clear flick.
            mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 10f;
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(this);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /** Throws the top card out in the given direction (LEFT or RIGHT), as if it had been swiped. */
    public void swipeManually(int direction) {
        // A card already held or still animating keeps its place; selecting another would drop the
        // first one's cleanup.
        if (mRecyclerView == null || mSelected != null) {
            return;
        }
        View top = topChild();
        if (top == null) {
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(top);
        if ((mCallback.getSwipeDirs(mRecyclerView, holder) & direction) == 0) {
            return;
        }
        select(holder);
        // LEFT and RIGHT move only along x, UP and DOWN only along y. For RIGHT on a 400x800 view,
        // x goes to 1200 and y stays 0.
        animateTo(direction == LEFT ? -outDistance() : direction == RIGHT ? outDistance() : 0,
                direction == UP ? -outDistance() : direction == DOWN ? outDistance() : 0, direction);
    }

    /**
     * The last child is drawn last, so it is the top card of the stack.
     */
    private View topChild() {
        int count = mRecyclerView.getChildCount();
        return count == 0 ? null : mRecyclerView.getChildAt(count - 1);
    }

    private float outDistance() {
        // 1.5 times the longer side puts the card fully off screen from any starting offset. On a
        // 400x800 view that is 1200.
        return Math.max(mRecyclerView.getWidth(), mRecyclerView.getHeight()) * 1.5f;
    }

    private void select(RecyclerView.ViewHolder holder) {
        mSelected = holder;
        mDx = 0;
        mDy = 0;
        mCallback.getUIUtil().onSelected(holder.itemView);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = e.getX();
                mInitialY = e.getY();
                obtainVelocityTracker();
                mVelocityTracker.addMovement(e);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(e);
                }
                // While a card springs back or flies out, this returns false, so new touches pass
                // through until the animation ends.
                if (mSelected != null) {
                    return mDragging;
                }
                float dx = e.getX() - mInitialX;
                float dy = e.getY() - mInitialY;
                // The gesture is claimed only once horizontal travel passes the touch slop and
                // outweighs vertical travel, so vertical scrolls stay with the parent.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    View top = topChild();
                    // This tests the down point, not the current one, so a drag begun beside the
                    // top card never picks it up.
                    if (top != null && hit(top, mInitialX, mInitialY)) {
                        RecyclerView.ViewHolder holder = rv.getChildViewHolder(top);
                        int dirs = mCallback.getSwipeDirs(rv, holder);
                        if ((dirs & (dx < 0 ? LEFT : RIGHT)) != 0) {
                            select(holder);
                            mDragging = true;
                            // Once the card follows the finger, the parent may no longer take the
                            // gesture away.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This covers gestures that end without a drag; onTouchEvent releases the tracker
                // for the others.
                releaseVelocityTracker();
                return false;
        }
        return false;
    }

    private boolean hit(View child, float x, float y) {
        return x >= child.getLeft() && x <= child.getRight() && y >= child.getTop() && y <= child.getBottom();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!mDragging || mSelected == null) {
            return;
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDx = e.getX() - mInitialX;
                mDy = e.getY() - mInitialY;
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A cancelled gesture always springs back; only a real lift can throw the card.
                int direction = e.getActionMasked() == MotionEvent.ACTION_UP ? releaseDirection() : 0;
                // The tracker is released only after releaseDirection, which reads its velocity.
                releaseVelocityTracker();
                if (direction != 0) {
                    // The vertical offset at release is kept, so the card leaves at the height it
                    // was let go.
                    animateTo(direction == LEFT ? -outDistance() : outDistance(), mDy, direction);
                } else {
                    animateTo(0, 0, 0);
                }
                break;
        }
    }

    private int releaseDirection() {
        int dirs = mCallback.getSwipeDirs(mRecyclerView, mSelected);
        // A drag of exactly 0 counts as RIGHT.
        int direction = mDx < 0 ? LEFT : RIGHT;
        if ((dirs & direction) == 0) {
            return 0;
        }
        // With width 400 and the default threshold 0.5, a drag of 200 px or more throws the card
        // whatever its speed.
        if (Math.abs(mDx) >= mRecyclerView.getWidth() * mCallback.getSwipeThreshold(mSelected)) {
            return direction;
        }
        if (mVelocityTracker != null) {
            // The unit 1000 gives pixels per second, the unit of mMinFlingVelocity.
            mVelocityTracker.computeCurrentVelocity(1000);
            float vx = mVelocityTracker.getXVelocity();
            // A fling counts only if it goes the same way as the drag, so flicking back toward the
            // centre springs back.
            if (Math.abs(vx) >= mMinFlingVelocity && (vx < 0) == (mDx < 0)) {
                return direction;
            }
        }
        return 0;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void animateTo(float toX, float toY, final int direction) {
        // The holder is captured because mSelected is cleared when the animation ends.
        final RecyclerView.ViewHolder holder = mSelected;
        final float fromX = mDx;
        final float fromY = mDy;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The spring-back takes half the swipe-out time: 300 ms out and 150 ms back by default.
        mAnimator.setDuration(direction != 0 ? mCallback.getSwipeOutDuration() : mCallback.getSwipeOutDuration() / 2);
        mAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            mDx = fromX + (toX - fromX) * f;
            mDy = fromY + (toY - fromY) * f;
            mRecyclerView.invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // State is cleared before onSwiped, so the callback can start the next
                // swipeManually, which refuses while mSelected is set.
                mAnimator = null;
                mCallback.clearView(mRecyclerView, holder);
                mSelected = null;
                mDx = 0;
                mDy = 0;
                if (direction != 0) {
                    mCallback.onSwiped(holder, direction);
                } else {
                    mRecyclerView.requestLayout();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) {
            // This runs on every redraw, and the invalidate calls in the move handler and the
            // animator drive it.
            mCallback.onChildDraw(c, parent, mSelected, mDx, mDy, ACTION_STATE_SWIPE, mDragging);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) {
            mCallback.getUIUtil().onDrawOver(c, parent, mSelected.itemView, mDx, mDy, ACTION_STATE_SWIPE, mDragging);
        }
    }

    private void obtainVelocityTracker() {
        // A tracker left by an unfinished gesture is recycled before a new one is obtained.
        releaseVelocityTracker();
        mVelocityTracker = VelocityTracker.obtain();
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Decides which directions a card may leave in and hears when one has left.
     */
    public abstract static class Callback {
        /**
         * The default moves the card by translation only. clearView also resets rotation, which a
         * subclass may set while drawing.
         */
        private static final ReItemTouchUIUtil UI_UTIL = new ReItemTouchUIUtil() {
            @Override
            public void onSelected(View view) {
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY,
                               int actionState, boolean isCurrentlyActive) {
                view.setTranslationX(dX);
                view.setTranslationY(dY);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY,
                                   int actionState, boolean isCurrentlyActive) {
            }

            @Override
            public void clearView(View view) {
                view.setTranslationX(0);
                view.setTranslationY(0);
                view.setRotation(0);
            }
        };

        /** Directions (LEFT, RIGHT, UP, DOWN flags) the holder's card may leave in. */
        public abstract int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /** Called once the card has left the screen in the given direction. */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /**
         * This is a fraction of the RecyclerView's width that the drag must reach.
         */
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return 0.5f;
        }

        /**
         * Milliseconds for the fly-out; the spring-back uses half.
         */
        public long getSwipeOutDuration() {
            return 300;
        }

        public ReItemTouchUIUtil getUIUtil() {
            return UI_UTIL;
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            getUIUtil().onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            getUIUtil().clearView(viewHolder.itemView);
        }
    }
}
