/*
 * Finds InvitePeopleActivity's views by id, assigns them to its fields, and wires tv_right,
 * bt_back and tv_cancel to onViewClicked with the clicked view. unbind clears every field and
 * removes each of the three listeners, and it throws if called a second time. Every lookup is
 * required, so an id missing from the layout fails at bind time and not later.
 */
package com.alvatia.yidui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.R;

public class InvitePeopleActivity_ViewBinding implements Unbinder {
  private InvitePeopleActivity target;

  /**
   * This and the next two views are held only so unbind can remove their listeners.
   */
  private View tvRightView;

  private View closeView;

  private View cancelView;

  public InvitePeopleActivity_ViewBinding(InvitePeopleActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InvitePeopleActivity_ViewBinding(final InvitePeopleActivity target, View source) {
    this.target = target;

    View view;
    // tv_title is looked up through io.rong.imkit.R, while every other id uses com.alvatia.yidui.R;
    // both resolve to the same merged ids at runtime only if that library declares tv_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both a field and a click source; the one lookup is cast for the field and also
    // receives the listener.
    view = Utils.findRequiredView(source, com.alvatia.yidui.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, com.alvatia.yidui.R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.et, "field 'et'", EditText.class);
    target.rc = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.rc, "field 'rc'", RecyclerView.class);
    target.focus_type = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.focus_type, "field 'focus_type'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // bt_back and tv_cancel get a listener only, with no field on the activity.
    view = Utils.findRequiredView(source, com.alvatia.yidui.R.id.bt_back, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.alvatia.yidui.R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitePeopleActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.et = null;
    target.rc = null;
    target.focus_type = null;
    target.srl = null;

    // Detaching the listeners stops later clicks from calling into the finished activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
