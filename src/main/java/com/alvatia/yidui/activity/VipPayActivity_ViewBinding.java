/*
 * Binds VipPayActivity's views into its fields and routes taps on the tv_pay button to OnClick.
 * That button is kept in payView so that unbind can detach its listener. unbind nulls every bound
 * field and throws if it is called a second time.
 */
package com.alvatia.yidui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

public class VipPayActivity_ViewBinding implements Unbinder {
  private VipPayActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View payView;

  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // With no source view, every id is looked up from the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    this.target = target;

    // Each field lookup is required and type-checked; a missing view or one of another class
    // throws here, naming the field.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.leftLL = Utils.findRequiredViewAsType(source, R.id.left_LL, "field 'leftLL'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightLL = Utils.findRequiredViewAsType(source, R.id.right_LL, "field 'rightLL'", LinearLayout.class);
    target.weixinimg = Utils.findRequiredViewAsType(source, R.id.weixinimg, "field 'weixinimg'", ImageView.class);
    target.zhifubaoimg = Utils.findRequiredViewAsType(source, R.id.zhifubaoimg, "field 'zhifubaoimg'", ImageView.class);
    target.weiRela = Utils.findRequiredViewAsType(source, R.id.wei_rela, "field 'weiRela'", RelativeLayout.class);
    target.zhifubaoRela = Utils.findRequiredViewAsType(source, R.id.zhifubao_rela, "field 'zhifubaoRela'", RelativeLayout.class);
    target.weiSelect = Utils.findRequiredViewAsType(source, R.id.wei_select, "field 'weiSelect'", ImageView.class);
    target.zhifubaoSelect = Utils.findRequiredViewAsType(source, R.id.zhifubao_select, "field 'zhifubaoSelect'", ImageView.class);
    // The description names the method the tap calls; it appears in the error if tv_pay is missing
    // from the layout.
    View view = Utils.findRequiredView(source, R.id.tv_pay, "method 'OnClick'");
    payView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // fast double tap calls OnClick once and sends one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    VipPayActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.leftLL = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rightLL = null;
    target.weixinimg = null;
    target.zhifubaoimg = null;
    target.weiRela = null;
    target.zhifubaoRela = null;
    target.weiSelect = null;
    target.zhifubaoSelect = null;

    // Removing the listener drops the view's hold on the anonymous listener, which holds the
    // activity.
    payView.setOnClickListener(null);
    payView = null;
  }
}
