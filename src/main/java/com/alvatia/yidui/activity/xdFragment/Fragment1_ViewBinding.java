/*
 * Wires Fragment1's pager, indicator, three tab labels, three underline views and floating button
 * to views found under the fragment's root, and hooks four of these views to onViewClicked. The
 * clickable views are also kept in fields of their own, so unbind can detach their listeners after
 * the fragment's fields are nulled. Unbind works once; a second call throws because the target is
 * already gone.
 */
package com.alvatia.yidui.activity.xdFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.xdFragment1.MyViewPager;
import com.viewpagerindicator.TitlePageIndicator;

public class Fragment1_ViewBinding implements Unbinder {
  private Fragment1 target;

  /**
   * Held only so that unbind can remove the listeners set on these views; they stay non-null from
   * construction until unbind.
   */
  private View textView1ClickView;
  private View textView2ClickView;
  private View textView3ClickView;
  private View homeSearchClickView;

  public Fragment1_ViewBinding(final Fragment1 target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager1, "field 'mPager'", MyViewPager.class);
    View view;
    // Fetched as a plain View first because the same instance is both cast into the field and
    // given a click listener; the message names both uses for the error ButterKnife raises if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.text, "field 'textView1' and method 'onViewClicked'");
    target.textView1 = Utils.castView(view, R.id.text, "field 'textView1'", TextView.class);
    textView1ClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap on
    // a label switches the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "field 'textView2' and method 'onViewClicked'");
    target.textView2 = Utils.castView(view, R.id.text1, "field 'textView2'", TextView.class);
    textView2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'textView3' and method 'onViewClicked'");
    target.textView3 = Utils.castView(view, R.id.text2, "field 'textView3'", TextView.class);
    textView3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // The floating button also gets a touch listener in Fragment1.initWidget; that listener is set
    // separately and is not removed here.
    view = Utils.findRequiredView(source, R.id.home_search, "field 'encounterButton' and method 'onViewClicked'");
    target.encounterButton = Utils.castView(view, R.id.home_search, "field 'encounterButton'", TextView.class);
    homeSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.titles1, "field 'mIndicator'", TitlePageIndicator.class);
  }

  @Override
  public void unbind() {
    Fragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.encounterButton = null;
    target.mIndicator = null;

    // Listeners are cleared so that the views no longer reach the fragment through the forwarding
    // listeners.
    textView1ClickView.setOnClickListener(null);
    textView1ClickView = null;
    textView2ClickView.setOnClickListener(null);
    textView2ClickView = null;
    textView3ClickView.setOnClickListener(null);
    textView3ClickView = null;
    homeSearchClickView.setOnClickListener(null);
    homeSearchClickView = null;
  }
}
