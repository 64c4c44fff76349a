package com.alvatia.yidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvatia.yidui.model.MainPageBean;

import java.util.List;

/**
 * A profile's labels as grid cells. The list is the caller's own and is read on every refresh.
 */
public class MyMainGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<MainPageBean.LabelBean> list;

    /**
     * The list may be null, which gives an empty grid. It is kept by reference, so later changes
     * show after notifyDataSetChanged.
     */
    public MyMainGridAdapter(Context context, List<MainPageBean.LabelBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // Styling is applied only when a cell is created, so a reused TextView keeps it and only
        // its text changes.
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.parseColor("#B69E4F"));
            // Sizes are dp converted to pixels. At density 3 the padding is 15px vertical and 24px
            // horizontal, and the corner radius is 36px.
            int padV = (int) (5 * density);
            int padH = (int) (8 * density);
            tv.setPadding(padH, padV, padH, padV);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(12 * density);
            // The stroke is never thinner than 1px. At density 0.75 it is 1px, and at density 2 it
            // is 2px.
            bg.setStroke((int) Math.max(1, density), Color.parseColor("#B69E4F"));
            tv.setBackground(bg);
        }
        tv.setText(list.get(position).getName());
        return tv;
    }
}
