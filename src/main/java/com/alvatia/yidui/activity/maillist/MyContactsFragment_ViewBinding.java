/*
 * Looks up the x_recycler_view view under the supplied root, stores it in the fragment's
 * xRecyclerView field and nulls that field on unbind; calling unbind twice throws, since the first
 * call drops the target reference.
 */
package com.alvatia.yidui.activity.maillist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyContactsFragment_ViewBinding implements Unbinder {
  private MyContactsFragment target;

  public MyContactsFragment_ViewBinding(MyContactsFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
