package com.alvatia.yidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: icon, title, an optional "new" dot, a value text on the right and an arrow.
 */
public class SettingItemView extends LinearLayout {
    private ImageView leftImage;
    private TextView titleText;
    private View newView;
    private TextView rightText;

    public SettingItemView(Context context) {
        this(context, null);
    }

    /**
     * Children are added in row order: icon, title, dot, right text, arrow. The fields keep the
     * ones the setters change.
     */
    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);
        // The row has no vertical padding, so this minimum keeps a row with short text at least
        // 50dp tall.
        setMinimumHeight(dp(50));
        setClickable(true);

        leftImage = new ImageView(context);
        // Stays GONE until setLeftDrabale gives it an image, so a row without an icon also loses
        // the icon's right margin.
        leftImage.setVisibility(GONE);
        LayoutParams iconLp = new LayoutParams(dp(22), dp(22));
        iconLp.rightMargin = dp(10);
        addView(leftImage, iconLp);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleText.setTextColor(Color.parseColor("#333333"));
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        newView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF3B30"));
        newView.setBackground(dot);
        newView.setVisibility(GONE);
        LayoutParams dotLp = new LayoutParams(dp(7), dp(7));
        dotLp.leftMargin = dp(5);
        addView(newView, dotLp);

        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        rightText.setTextColor(Color.parseColor("#999999"));
        rightText.setGravity(Gravity.END);
        // Zero width with weight 1 gives the right text all the space between the dot and the
        // arrow, pushing the arrow to the end. END gravity puts the text against the arrow.
        addView(rightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView arrow = new TextView(context);
        arrow.setText(">");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        arrow.setTextColor(Color.parseColor("#CCCCCC"));
        LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLp.leftMargin = dp(8);
        addView(arrow, arrowLp);
    }

    /**
     * Rounds to the nearest pixel: 15dp at density 2.75 is 41.25 + 0.5 = 41.75, which truncates to
     * 41.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLeftDrabale(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(VISIBLE);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden dot takes no space and its left margin goes
     * with it.
     */
    public void setNewViewVisibility(boolean visible) {
        newView.setVisibility(visible ? VISIBLE : GONE);
    }
}
