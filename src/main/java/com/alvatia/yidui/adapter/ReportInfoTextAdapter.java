package com.alvatia.yidui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvatia.yidui.model.ReportInfo;

import java.util.List;

/**
 * Report reasons from the server (ReportInfo.name), one row each; the selected row
 * (selectIndex, -1 for none) is highlighted and ticked.
 */
public class ReportInfoTextAdapter extends BaseAdapter {
    private final List<ReportInfo> list;
    private final Context context;
    private int selectIndex = -1;

    public ReportInfoTextAdapter(List<ReportInfo> list, Context context) {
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
        // This reuses ReportTextAdapter's row, so both report lists look alike. A convertView of
        // any other type is replaced.
        ReportTextAdapter.ReportRow row = convertView instanceof ReportTextAdapter.ReportRow
                ? (ReportTextAdapter.ReportRow) convertView : new ReportTextAdapter.ReportRow(context);
        row.bind(list.get(position).name, position == selectIndex);
        return row;
    }
}
