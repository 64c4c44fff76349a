/*
 * Builds placeholder text views for empty screens, with a default label when no text is given.
 */
package com.alvatia.yidui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatia.yidui.R;

public class EmptyViewUtil {

    /**
     * A null or empty s falls back to the default label. Size 16 is in sp, and the MATCH_PARENT
     * LinearLayout params make the view fill its parent, centered.
     */
    public static View getEmptyView(Context context, String s) {
        TextView view = new TextView(context);
        view.setText(TextUtils.isEmpty(s) ? "暂无数据" : s);
        view.setTextColor(context.getResources().getColor(R.color.color_666666));
        view.setTextSize(16);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        return view;

    }

    /**
     * Returns the same kind of centered text view as getEmptyView.
     */
    public static View getEmptyImgView(Context context, String s,int id) {
        new ImageView(context);
        TextView view = new TextView(context);
        view.setText(TextUtils.isEmpty(s) ? "暂无数据" : s);
        view.setTextColor(context.getResources().getColor(R.color.color_666666));
        view.setTextSize(16);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);

        return view;

    }
}
