/*
 * Binds the fragment's xrecyclerview field to the view with id xrecyclerview in the inflated
 * layout and clears that field again on unbind.
 */
package com.alvatia.yidui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyqudaoFragment_ViewBinding implements Unbinder {
  private MyqudaoFragment target;

  public MyqudaoFragment_ViewBinding(MyqudaoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not an XRecyclerView.
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyqudaoFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
  }
}
