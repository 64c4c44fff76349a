/*
 * Looks up the required rc and srl views in the inflated layout and assigns them to a Fragment1_1,
 * then sets both fields to null on unbind.
 */
package com.alvatia.yidui.activity.xdFragment1;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment1_1_ViewBinding implements Unbinder {
  private Fragment1_1 target;

  public Fragment1_1_ViewBinding(Fragment1_1 target, View source) {
    this.target = target;

    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment1_1 target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;
    target.srl = null;
  }
}
