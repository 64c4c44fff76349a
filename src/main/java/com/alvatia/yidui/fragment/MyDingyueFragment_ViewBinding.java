/*
 * Butter Knife binding for MyDingyueFragment: the constructor looks up the required
 * rvLTRecyclerView in the inflated layout and assigns it to the fragment.
 */
package com.alvatia.yidui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyDingyueFragment_ViewBinding implements Unbinder {
  private MyDingyueFragment target;

  public MyDingyueFragment_ViewBinding(MyDingyueFragment target, View source) {
    this.target = target;

    target.rvLTRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLTRecyclerView, "field 'rvLTRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDingyueFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLTRecyclerView = null;
  }
}
