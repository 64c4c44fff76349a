/*
 * Attaches seven widgets of the come-across activity, found by id under a root view, to its
 * fields, and clears those fields when unbound. Binding without a root uses the activity's decor
 * view, which holds the whole window content. Field names and ids differ in places: for example,
 * nicknametop is bound to nicknames and isViptop to is_vips.
 */
package com.alvatia.yidui.activity.singlechat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

public class ComeAcrossActivity_ViewBinding implements Unbinder {
  private ComeAcrossActivity target;

  public ComeAcrossActivity_ViewBinding(ComeAcrossActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComeAcrossActivity_ViewBinding(ComeAcrossActivity target, View source) {
    this.target = target;

    target.nicknametop = Utils.findRequiredViewAsType(source, R.id.nicknames, "field 'nicknametop'", TextView.class);
    target.isViptop = Utils.findRequiredViewAsType(source, R.id.is_vips, "field 'isViptop'", ImageView.class);
    target.jobtop = Utils.findRequiredViewAsType(source, R.id.jobs, "field 'jobtop'", TextView.class);
    target.left_LL = Utils.findRequiredViewAsType(source, R.id.left_LL, "field 'left_LL'", LinearLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.no_list_title = Utils.findRequiredViewAsType(source, R.id.no_list_title, "field 'no_list_title'", TextView.class);
    target.tvAcrossHistory = Utils.findRequiredViewAsType(source, R.id.tv_across_history, "field 'tvAcrossHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    ComeAcrossActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated unbind hits the
    // null check and throws rather than touching a released activity.
    this.target = null;

    target.nicknametop = null;
    target.isViptop = null;
    target.jobtop = null;
    target.left_LL = null;
    target.rc = null;
    target.no_list_title = null;
    target.tvAcrossHistory = null;
  }
}
