package com.alvatia.yidui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * Binds AddInfoActivity's views and its three click handlers. The clickable views are kept in
 * fields so unbind can detach their listeners later.
 */
public class AddInfoActivity_ViewBinding implements Unbinder {
    private AddInfoActivity target;
    private View tvGaoxiaoView;
    private View leftView;
    private View saveView;

    public AddInfoActivity_ViewBinding(AddInfoActivity activity) {
        // Looks views up under the window's decor view. The layout must therefore be set before
        // this runs, or each required lookup throws for a missing id.
        this(activity, activity.getWindow().getDecorView());
    }

    public AddInfoActivity_ViewBinding(final AddInfoActivity target, View source) {
        this.target = target;
        // This id comes from the imported io.rong.imkit R class, while every other id here is
        // qualified with com.alvatia.yidui.R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rc = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.rc, "field 'rc'", RecyclerView.class);
        target.parent = Utils.findRequiredView(source, com.alvatia.yidui.R.id.parent, "field 'parent'");
        // One lookup serves both the field and the click handler, so the error message names both
        // uses.
        View view = Utils.findRequiredView(source, com.alvatia.yidui.R.id.tv_gaoxiao, "field 'tv_gaoxiao' and method 'onViewClicked'");
        target.tv_gaoxiao = Utils.castView(view, com.alvatia.yidui.R.id.tv_gaoxiao, "field 'tv_gaoxiao'", TextView.class);
        this.tvGaoxiaoView = view;
        // Debouncing drops a tap that arrives while an earlier one is still being handled, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View leftLL = Utils.findRequiredView(source, com.alvatia.yidui.R.id.left_LL, "method 'onViewClicked'");
        leftView = leftLL;
        leftLL.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvSave = Utils.findRequiredView(source, com.alvatia.yidui.R.id.tv_save, "method 'onViewClicked'");
        saveView = tvSave;
        tvSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AddInfoActivity target = this.target;
        // unbind may run only once. target is cleared on the first call, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rc = null;
        target.parent = null;
        target.tv_gaoxiao = null;
        // The listeners capture target, so they are removed to keep the views from holding the
        // activity.
        tvGaoxiaoView.setOnClickListener(null);
        tvGaoxiaoView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
