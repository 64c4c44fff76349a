package com.alvatia.yidui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Menu of the chat screen's title bar: subscribe, block and clear history. Subscribe and block
 * are offered only in a chat with someone else; their texts follow the current state.
 */
public class MorePopTalkWindow extends PopupWindow {
    private final Activity activity;
    private final LinearLayout content;
    private Go mGo;

    public interface Go {
        void dingyue();

        void block();

        void clear();

        void dismis();
    }

    public MorePopTalkWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        bg.setStroke(1, Color.parseColor("#DCDCDC"));
        content.setBackground(bg);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every close passes through here, whether from an entry, a tap outside or the back key.
        // This makes dismis the one point that reports all of them.
        setOnDismissListener(() -> {
            if (mGo != null) mGo.dismis();
        });
    }

    public void setmGo(Go go) {
        this.mGo = go;
    }

    /**
     * Entries are rebuilt on each call so their texts follow isBlock and isDingyue. When isMe is
     * true, only clearing the history is offered.
     */
    public void showPopupWindow(boolean isMe, boolean isBlock, boolean isDingyue, View anchor, ImageView triangle) {
        content.removeAllViews();
        if (!isMe) {
            // Each text names the action a tap will take, e.g. unsubscribe when isDingyue is true.
            // The flags are not updated here after a tap.
            content.addView(item(isDingyue ? "取消订阅" : "订阅", v -> {
                dismiss();
                if (mGo != null) mGo.dingyue();
            }));
            content.addView(item(isBlock ? "取消屏蔽" : "屏蔽", v -> {
                dismiss();
                if (mGo != null) mGo.block();
            }));
        }
        content.addView(item("清除聊天记录", v -> {
            dismiss();
            if (mGo != null) mGo.clear();
        }));
        // triangle may be null. When given, it is made visible here and is hidden nowhere in this
        // class.
        if (triangle != null) {
            triangle.setVisibility(View.VISIBLE);
        }
        // As in the home menu, the right edges of the menu and the anchor line up.
        showAsDropDown(anchor, 0, 0, Gravity.END);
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
     * Rounds dp to the nearest pixel, like the other views.
     */
    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
