/*
 * Connects MyMainPageActivity's title-bar views and posts list to views found by id, and clears
 * those references again. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any given root. Each lookup uses findRequiredViewAsType, which
 * throws an exception naming the field when the id is missing or the view has another type.
 */
package com.alvatia.yidui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

public class MyMainPageActivity_ViewBinding implements Unbinder {
  private MyMainPageActivity target;

  public MyMainPageActivity_ViewBinding(MyMainPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMainPageActivity_ViewBinding(MyMainPageActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.leftLL = Utils.findRequiredViewAsType(source, R.id.left_LL, "field 'leftLL'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightLL = Utils.findRequiredViewAsType(source, R.id.right_LL, "field 'rightLL'", LinearLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMainPageActivity target = this.target;
    // unbind works once: target is nulled first, so a second call throws IllegalStateException,
    // and then each bound view field is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.leftLL = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rightLL = null;
    target.rc = null;
  }
}
