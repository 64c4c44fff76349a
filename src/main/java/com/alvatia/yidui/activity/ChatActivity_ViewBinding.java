/*
 * Fills ChatActivity's view fields from a view tree and connects clicks on two views to the
 * activity's onViewClicked, then reverses all of this in unbind. The one-argument constructor
 * searches the window's decor view. The two view fields keep the clicked views so unbind can
 * remove their listeners.
 */
package com.alvatia.yidui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Holds the right_LL view so unbind can detach its click listener.
   */
  private View view2131297123;

  private View view2131296665;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rongContent = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.rong_content, "field 'rongContent'", FrameLayout.class);
    // findRequiredView throws IllegalStateException, with the quoted field description, when the
    // layout lacks the id.
    view = Utils.findRequiredView(source, com.alvatia.yidui.R.id.right_LL, "field 'rightLL' and method 'onViewClicked'");
    target.rightLL = Utils.castView(view, com.alvatia.yidui.R.id.right_LL, "field 'rightLL'", LinearLayout.class);
    view2131297123 = view;
    // The debouncing listener ignores repeated clicks arriving in quick succession, so one tap
    // opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.sanjiao = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.sanjiao, "field 'sanjiao'", ImageView.class);
    // This view only routes clicks and is not stored in the activity; the local field keeps it for
    // unbind.
    view = Utils.findRequiredView(source, com.alvatia.yidui.R.id.activity_tv_left, "method 'onViewClicked'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.rongContent = null;
    target.rightLL = null;
    target.tvName = null;
    target.tvCompany = null;
    target.ivVip = null;
    target.tvRight = null;
    target.sanjiao = null;

    // Removing the listeners stops the views from holding references that lead back to the
    // activity.
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
  }
}
