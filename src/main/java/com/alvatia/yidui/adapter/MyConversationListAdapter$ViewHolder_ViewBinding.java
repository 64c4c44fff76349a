/*
 * Binds the six views of a MyConversationListAdapter row into its ViewHolder fields and later
 * clears them. The constructor is reached through ButterKnife.bind in the holder and looks up each
 * view by id in source. unbind nulls the same fields and may run only once.
 */
package com.alvatia.yidui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.alvatia.yidui.view.CircleImageView;

public class MyConversationListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyConversationListAdapter.ViewHolder target;

    public MyConversationListAdapter$ViewHolder_ViewBinding(MyConversationListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent or the view has another type, and the
        // quoted field name is what the failure message reports.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
        target.ll = Utils.findRequiredViewAsType(source, R.id.rc_item_list, "field 'll'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyConversationListAdapter.ViewHolder target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImg = null;
        target.name = null;
        target.tvContent = null;
        target.tvCount = null;
        target.bottom_view = null;
        target.ll = null;
    }
}
