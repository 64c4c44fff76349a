/*
 * Fills NewMyPeoplePulseActivity's seven view fields by looking each id up under a root view and
 * checking its type, and clears them again in unbind. tv_title is looked up through the imported
 * io.rong.imkit.R, while the other six ids use com.alvatia.yidui.R.
 */
package com.alvatia.yidui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.widget.SlidingTabLayout2;

import io.rong.imkit.R;

public class NewMyPeoplePulseActivity_ViewBinding implements Unbinder {
    private NewMyPeoplePulseActivity target;

    @UiThread
    public NewMyPeoplePulseActivity_ViewBinding(NewMyPeoplePulseActivity target) {
        // With only the activity given, the search root is its window's decor view, which covers
        // the whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMyPeoplePulseActivity_ViewBinding(NewMyPeoplePulseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing or has another type, and
        // the quoted field name goes into the error message.
        target.titles = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titles'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.new_stl_ranklist, "field 'tabLayout'", SlidingTabLayout2.class);
        target.left_LL = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.ll_left, "field 'left_LL'", LinearLayout.class);
        target.iv_right = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.tv_right, "field 'tv_right'", TextView.class);
        target.tv_across_history = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.tv_across_history, "field 'tv_across_history'", TextView.class);
    }

    @Override
    public void unbind() {
        NewMyPeoplePulseActivity target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titles = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.left_LL = null;
        target.iv_right = null;
        target.tv_right = null;
        target.tv_across_history = null;
    }
}
