/*
 * Binds the fragment's xRecyclerView field to the x_recycler_view view found under a given root,
 * and clears that field on unbind; unbind works only once, because the first call drops the target
 * and a second call then throws.
 */
package com.alvatia.yidui.activity.maillist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ContactsDynamicFragment_ViewBinding implements Unbinder {
  private ContactsDynamicFragment target;

  public ContactsDynamicFragment_ViewBinding(ContactsDynamicFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
