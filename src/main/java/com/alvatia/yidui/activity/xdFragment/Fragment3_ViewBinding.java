/*
 * Binds Fragment3's views to its fields and routes iv_left clicks to onViewClicked, following
 * ButterKnife's Unbinder contract. The one-argument constructor searches the window's decor view,
 * and unbind undoes the binding once; a second call throws.
 */
package com.alvatia.yidui.activity.xdFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

public class Fragment3_ViewBinding implements Unbinder {
  private Fragment3 target;

  /**
   * Holds the iv_left view so unbind can remove the listener set on it.
   */
  private View view2131296620;

  public Fragment3_ViewBinding(Fragment3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public Fragment3_ViewBinding(final Fragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException if the id is missing
    // from source or has the wrong class, so the layout must supply every id looked up here.
    target.fragmentMessage = Utils.findRequiredViewAsType(source, R.id.fragment_message, "field 'fragmentMessage'", FrameLayout.class);
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    // The id comes from the Rong IM kit's R class rather than the app's.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131296620 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap reaches onViewClicked
    // and finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment3 target = this.target;
    // target is cleared first, so a second unbind fails fast instead of touching already nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMessage = null;
    target.parent = null;
    target.tvTitle = null;

    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
