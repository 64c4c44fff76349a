// Replacement for LtViews' LTRecyclerView (not served by Maven Central): a support RecyclerView inside
// a SwipeRefreshLayout (pull down: down()), asking for the next page when its end shows (up()), with a
// text or view shown while the adapter has no items.
package com.lt.ltviews.lt_recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lt.ltviews.lt_listener.OnUpAndDownListener;

public class LTRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private View noItemView;
    private GridLayoutManager gridLayoutManager;
    private LtAdapter adapter;
    private OnUpAndDownListener onUpAndDownListener;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            adapter.loading = false;
            updateNoItemView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateNoItemView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateNoItemView();
        }
    };

    public LTRecyclerView(Context context) {
        this(context, null);
    }

    public LTRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView noItemText = new TextView(context);
        noItemText.setGravity(Gravity.CENTER);
        setNoItemView(noItemText);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onUpAndDownListener != null) {
                    onUpAndDownListener.down();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkUp();
            }
        });
    }

    public LTRecyclerView setRVOrientation(Context context, LtrvOrientation orientation, int count) {
        gridLayoutManager = new GridLayoutManager(context, Math.max(1, count), GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        return this;
    }

    public LTRecyclerView setNoItemText(String text) {
        if (noItemView instanceof TextView) {
            ((TextView) noItemView).setText(text);
        }
        return this;
    }

    public LTRecyclerView setNoItemView(View view) {
        if (noItemView != null) {
            removeView(noItemView);
        }
        noItemView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateNoItemView();
        return this;
    }

    public LTRecyclerView setOnUpAndDownListener(OnUpAndDownListener listener) {
        this.onUpAndDownListener = listener;
        return this;
    }

    public void setAdapter(LtAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        recyclerView.setAdapter(adapter);
        // nothing to say before the first page arrives
        noItemView.setVisibility(GONE);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void updateNoItemView() {
        noItemView.setVisibility(adapter != null && adapter.getLtItemCount() == 0 ? VISIBLE : GONE);
    }

    private void checkUp() {
        if (adapter == null || onUpAndDownListener == null || gridLayoutManager == null
                || !adapter.isHaveMore() || adapter.loading) {
            return;
        }
        if (gridLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
            adapter.loading = true;
            onUpAndDownListener.up();
        }
    }
}
