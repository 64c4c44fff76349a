package com.alvatia.yidui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small menu shown under a home card's "more" button, offering share and report.
 */
public class MorePopHomeWindow extends PopupWindow {
    private final Activity activity;
    private Go mGo;

    public interface Go {
        void share();

        void jubao();
    }

    public MorePopHomeWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        bg.setStroke(1, Color.parseColor("#DCDCDC"));
        content.setBackground(bg);
        // Each entry dismisses the menu before calling back. Without a listener, a tap only closes
        // the menu.
        content.addView(item("分享", v -> {
            dismiss();
            if (mGo != null) mGo.share();
        }));
        content.addView(item("举报", v -> {
            dismiss();
            if (mGo != null) mGo.jubao();
        }));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a tap outside or the back key
        // closes the menu. The background is transparent so the rounded card's corners show.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(20), dp(10), dp(20), dp(10));
        tv.setOnClickListener(listener);
        return tv;
    }

    /**
     * Rounds dp to the nearest pixel, e.g. 5dp at density 2.75 gives 14.
     */
    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setmGo(Go go) {
        this.mGo = go;
    }

    /**
     * Acts as a toggle: calling it again while the menu is shown closes the menu.
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            // Gravity.END lines the menu's right edge up with the anchor's right edge.
            showAsDropDown(anchor, 0, 0, Gravity.END);
        }
    }
}
