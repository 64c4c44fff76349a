// Replacement for LtViews' LtAdapter (not served by Maven Central): a support RecyclerView adapter
// whose subclasses give the items (onLt* methods), with header views above them and a load-more row
// below them while setRefresh(true) says more pages exist.
package com.lt.ltviews.lt_recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOT = Integer.MIN_VALUE + 2;

    // null: a "loading" row is made for each holder
    private final View footView;
    private LinearLayout headLayout;
    private boolean haveMore;
    boolean loading;

    /** The default load-more row. */
    public LtAdapter(Context context) {
        this.footView = null;
    }

    /** footView is shown as the load-more row. */
    public LtAdapter(View footView) {
        this.footView = footView;
    }

    public abstract RecyclerView.ViewHolder onLtCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onLtBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getLtItemCount();

    /** A page arrived: haveMore says whether another page can be asked for. */
    public void setRefresh(boolean haveMore) {
        this.haveMore = haveMore;
        this.loading = false;
        notifyDataSetChanged();
    }

    public void addHeadView(View view) {
        if (headLayout == null) {
            headLayout = new LinearLayout(view.getContext());
            headLayout.setOrientation(LinearLayout.VERTICAL);
            headLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headLayout.addView(view);
        notifyDataSetChanged();
    }

    boolean isHaveMore() {
        return haveMore;
    }

    private int getHeadCount() {
        return headLayout == null || headLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeadCount() + getLtItemCount() + (haveMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadCount()) {
            return TYPE_HEAD;
        }
        if (position >= getHeadCount() + getLtItemCount()) {
            return TYPE_FOOT;
        }
        return 0;
    }

    boolean isFullRow(int position) {
        return getItemViewType(position) != 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new RecyclerView.ViewHolder(headLayout) {
            };
        }
        if (viewType == TYPE_FOOT) {
            return new RecyclerView.ViewHolder(footView != null ? footView : newFootView(parent.getContext())) {
            };
        }
        return onLtCreateViewHolder(parent, viewType);
    }

    private static View newFootView(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("正在加载...");
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return text;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            onLtBindViewHolder(holder, position - getHeadCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFullRow(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
