/*
 * Fills each view field of SelectTheActivity by looking up its layout id inside a source view, and
 * clears those fields again in unbind. The one-argument constructor uses the activity window's
 * decor view as the source. This means the layout must already be set, or the required lookups
 * fail. Once unbound, the object cannot be used again, because its target reference is dropped.
 */
package com.alvatia.yidui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

public class SelectTheActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. Null marks a binding that has already been
     * cleared.
     */
    private SelectTheActivity target;

    /**
     * Looks up every view under the window's decor view, so call it after setContentView has
     * inflated activity_select_the.
     */
    public SelectTheActivity_ViewBinding(SelectTheActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectTheActivity_ViewBinding(SelectTheActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has another type. The
        // quoted string names the field in that error message.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.leftLL = Utils.findRequiredViewAsType(source, R.id.left_LL, "field 'leftLL'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rightLL = Utils.findRequiredViewAsType(source, R.id.right_LL, "field 'rightLL'", LinearLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.right1 = Utils.findRequiredViewAsType(source, R.id.right1, "field 'right1'", ImageView.class);
        target.rela1 = Utils.findRequiredViewAsType(source, R.id.rela1, "field 'rela1'", RelativeLayout.class);
        target.right2 = Utils.findRequiredViewAsType(source, R.id.right2, "field 'right2'", ImageView.class);
        target.rela2 = Utils.findRequiredViewAsType(source, R.id.rela2, "field 'rela2'", RelativeLayout.class);
        target.right3 = Utils.findRequiredViewAsType(source, R.id.right3, "field 'right3'", ImageView.class);
        target.rela3 = Utils.findRequiredViewAsType(source, R.id.rela3, "field 'rela3'", RelativeLayout.class);
        // viewBar is declared as a plain View, so it needs no type cast and uses findRequiredView.
        target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        target.rela1Tv = Utils.findRequiredViewAsType(source, R.id.rela1_tv, "field 'rela1Tv'", TextView.class);
        target.rela2Tv = Utils.findRequiredViewAsType(source, R.id.rela2_tv, "field 'rela2Tv'", TextView.class);
        target.rela3Tv = Utils.findRequiredViewAsType(source, R.id.rela3_tv, "field 'rela3Tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the method clear the stored reference first and still null the
        // fields through it.
        SelectTheActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes a second unbind call reach the
        // IllegalStateException above instead of running again.
        this.target = null;

        // Nulling every field stops the activity from holding views after unbinding. Any later use
        // of these fields in the activity then fails with a null reference.
        target.ivLeft = null;
        target.tvLeft = null;
        target.leftLL = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.rightLL = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.right1 = null;
        target.rela1 = null;
        target.right2 = null;
        target.rela2 = null;
        target.right3 = null;
        target.rela3 = null;
        target.viewBar = null;
        target.rela1Tv = null;
        target.rela2Tv = null;
        target.rela3Tv = null;
    }
}
