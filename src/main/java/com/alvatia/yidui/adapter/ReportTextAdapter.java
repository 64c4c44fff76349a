package com.alvatia.yidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Report reasons, one row each; the selected row (selectIndex, -1 for none) is highlighted and
 * ticked.
 */
public class ReportTextAdapter extends BaseAdapter {
    private final List<String> list;
    private final Context context;
    private int selectIndex = -1;

    public ReportTextAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Changing the index does not redraw, so the caller must call notifyDataSetChanged.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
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
        // Only rows of this type are reused. Any other convertView is replaced with a new row.
        ReportRow row = convertView instanceof ReportRow ? (ReportRow) convertView : new ReportRow(context);
        row.bind(list.get(position), position == selectIndex);
        return row;
    }

    /** A report row: the reason on the left, a tick on the right when selected. */
    static class ReportRow extends LinearLayout {
        private final TextView text;
        private final TextView tick;

        ReportRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // The padding is 15dp on the sides and two thirds of that above and below. At density
            // 2 that is 30px and 20px.
            int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Zero width with weight 1 lets the text take all space left over by the tick.
            addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tick = new TextView(context);
            tick.setText("✓");
            tick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tick.setTextColor(Color.parseColor("#B69E4F"));
            addView(tick, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void bind(String value, boolean selected) {
            text.setText(value);
            text.setTextColor(Color.parseColor(selected ? "#B69E4F" : "#333333"));
            // INVISIBLE rather than GONE keeps the tick's space, so the text width stays the same
            // whether or not the row is selected.
            tick.setVisibility(selected ? VISIBLE : INVISIBLE);
            setSelected(selected);
        }
    }
}
