package com.alvatia.yidui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

/**
 * Binds the header row's three views. There are no click handlers, so unbind only clears fields.
 */
public class AllMessageSearchActivity$ViewHolder_ViewBinding implements Unbinder {
    private AllMessageSearchActivity.ViewHolder target;

    public AllMessageSearchActivity$ViewHolder_ViewBinding(AllMessageSearchActivity.ViewHolder target, View source) {
        this.target = target;
        target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", TextView.class);
        target.ll_hore = Utils.findRequiredViewAsType(source, R.id.ll_hore, "field 'll_hore'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AllMessageSearchActivity.ViewHolder viewHolder = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.show = null;
        viewHolder.ll_hore = null;
        viewHolder.ll_bottom = null;
    }
}
