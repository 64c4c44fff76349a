package com.alvatia.yidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.model.ChangeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Call-minute recharge picker: one row per recharge rule and a choice of WeChat or Alipay. Paying
 * hands the chosen pay type, price and rule id to the onChageClick listener and closes the
 * dialog; the caller places the order.
 */
public class ChageFragmentDialog extends DialogFragment {
    /**
     * Keys of the arguments bundle. The list and type live there so they survive the fragment
     * being recreated.
     */
    private static final String ARG_LIST = "list";
    private static final String ARG_TYPE = "type";
    private static final int PAY_WEIXIN = 1;
    private static final int PAY_ALIPAY = 2;
    private static final int SELECTED = Color.parseColor("#B69E4F");
    private static final int NORMAL = Color.parseColor("#DCDCDC");

    private onChageClick onChageClick;
    /**
     * Starts empty so that with no list argument the picker shows no rows and Pay does nothing.
     */
    private List<ChangeInfo> rules = new ArrayList<>();
    private final List<TextView> ruleViews = new ArrayList<>();
    /**
     * Index into rules. It starts on the first rule and WeChat, which is what the first refresh()
     * paints.
     */
    private int selectRule = 0;
    private int payType = PAY_WEIXIN;
    private TextView tvWx;
    private TextView tvAli;

    public interface onChageClick {
        /**
         * @param payType 1 WeChat, 2 Alipay
         * @param money   the rule's price
         * @param ruleId  the rule's id, sent as rule_id
         */
        void onClick(int payType, String money, int ruleId);
    }

    /**
     * The list must be an ArrayList of Serializable ChangeInfo because it travels through
     * Bundle.putSerializable.
     */
    public static ChageFragmentDialog getInstnce(ArrayList<ChangeInfo> list, int type) {
        ChageFragmentDialog dialog = new ChageFragmentDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST, list);
        args.putInt(ARG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Held only in this field and not in the arguments, so a recreated dialog needs it set again
     * or Pay just closes.
     */
    public void setOnChageClick(onChageClick onChageClick) {
        this.onChageClick = onChageClick;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a list argument, rules stays the empty list rather than null.
        if (getArguments() != null && getArguments().getSerializable(ARG_LIST) != null) {
            rules = (List<ChangeInfo>) getArguments().getSerializable(ARG_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog gets its content view, which happens after onCreateView
        // returns.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_chage_fragment, container, false);
        LinearLayout llRules = view.findViewById(R.id.ll_chage_rules);
        float density = getResources().getDisplayMetrics().density;
        // onCreateView can run again on the same instance. Clearing keeps ruleViews indices equal
        // to rules indices.
        ruleViews.clear();
        for (int i = 0; i < rules.size(); i++) {
            // Copied into a final local so each row's click selects its own index.
            final int index = i;
            ChangeInfo rule = rules.get(i);
            TextView tv = new TextView(getActivity());
            tv.setText(rule.minute + "分钟  ¥" + rule.money);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density));
            lp.topMargin = (int) (6 * density);
            tv.setOnClickListener(v -> {
                selectRule = index;
                refresh();
            });
            llRules.addView(tv, lp);
            ruleViews.add(tv);
        }
        tvWx = view.findViewById(R.id.tv_chage_wx);
        tvAli = view.findViewById(R.id.tv_chage_ali);
        tvWx.setOnClickListener(v -> {
            payType = PAY_WEIXIN;
            refresh();
        });
        tvAli.setOnClickListener(v -> {
            payType = PAY_ALIPAY;
            refresh();
        });
        view.findViewById(R.id.tv_chage_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_chage_pay).setOnClickListener(v -> {
            // Covers an empty rules list, where the default index 0 is out of range.
            if (selectRule < 0 || selectRule >= rules.size()) {
                return;
            }
            ChangeInfo rule = rules.get(selectRule);
            if (onChageClick != null) {
                onChageClick.onClick(payType, rule.money, rule.id);
            }
            // Closes after the listener returns. The state-loss variant avoids an exception when
            // Pay is tapped after state is saved.
            dismissAllowingStateLoss();
        });
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Done in onStart because the window is set up by then. Transparent lets the layout's
            // own background show.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void refresh() {
        for (int i = 0; i < ruleViews.size(); i++) {
            mark(ruleViews.get(i), i == selectRule);
        }
        mark(tvWx, payType == PAY_WEIXIN);
        mark(tvAli, payType == PAY_ALIPAY);
    }

    private void mark(TextView tv, boolean selected) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * density);
        // The stroke is at least 1 px. Density 0.75 gives 1 px and density 3 gives 3 px.
        bg.setStroke((int) Math.max(1, density), selected ? SELECTED : NORMAL);
        tv.setBackground(bg);
        tv.setTextColor(selected ? SELECTED : Color.parseColor("#333333"));
        tv.setSelected(selected);
    }
}
