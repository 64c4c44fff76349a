/*
 * Connects six view fields of the mail list activity to views found by id, and releases them again
 * on unbind. The one-argument constructor searches the activity window's decor view, so the
 * activity's content must already be set when it runs. The two-argument constructor searches any
 * root it is given. Each lookup is a required one, so a missing id or a view of another type fails
 * at bind time rather than later.
 */
package com.alvatia.yidui.activity.maillist;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.alvatia.yidui.widget.SlidingTabLayout2;

public class MailListActivtiy_ViewBinding implements Unbinder {
  private MailListActivtiy target;

  public MailListActivtiy_ViewBinding(MailListActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailListActivtiy_ViewBinding(MailListActivtiy target, View source) {
    this.target = target;

    target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tv_title_back, "field 'tvTitleBack'", TextView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.new_stl_ranklist, "field 'tabLayout'", SlidingTabLayout2.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", RelativeLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
  }

  @Override
  public void unbind() {
    MailListActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes a second unbind throw instead of running
    // again.
    this.target = null;

    target.tvTitleBack = null;
    target.tvTitleCenter = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.no_data_layout = null;
    target.btn = null;
  }
}
