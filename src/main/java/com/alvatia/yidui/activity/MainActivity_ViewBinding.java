/*
 * Connects MainActivity's view fields and click handling to its layout, and undoes both. The
 * constructor first assigns every annotated field from views found under a root view. It then
 * attaches a click listener to six further views, all of which call the one method onViewClicked,
 * so that method must tell them apart by the view it receives. Each of these six views is kept in
 * a field of this class so that unbind can detach its listener later.
 */
package com.alvatia.yidui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.alvatia.yidui.widget.CircleImageViews;

/**
 * Holds the activity only until unbind. The six view fields exist only so unbind can reach the
 * clickable views again.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131297296;

  private View view2131296774;

  private View view2131297192;

  private View view2131297266;

  private View view2131297501;

  private View view2131297487;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the activity's decor view, so this needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A single local reused for each clickable view, which is looked up, stored in its own field
    // and given a listener in turn.
    View view;
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.tv_maiyuan, "field 'textView3'", TextView.class);
    // These spot views and statusBarBg are bound as plain View, so no cast is checked for them.
    target.view_spot = Utils.findRequiredView(source, R.id.view_spot, "field 'view_spot'");
    target.view_spot_invite = Utils.findRequiredView(source, R.id.view_spot_invite, "field 'view_spot_invite'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.leftFragment = Utils.findRequiredViewAsType(source, R.id.main_left_drawer_layout, "field 'leftFragment'", FrameLayout.class);
    target.view_spot_left = Utils.findRequiredView(source, R.id.view_spot_left, "field 'view_spot_left'");
    target.textSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'textSize'", TextView.class);
    target.llRadar = Utils.findRequiredViewAsType(source, R.id.ll_radar, "field 'llRadar'", RelativeLayout.class);
    target.ivRadar = Utils.findRequiredViewAsType(source, R.id.iv_radar, "field 'ivRadar'", ImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageViews.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'linearLayout'", LinearLayout.class);
    target.statusBarBg = Utils.findRequiredView(source, R.id.status_bar_bg, "field 'statusBarBg'");
    // The quoted method name appears in the error thrown when this view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297296 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach doClick. This
    // stops one tap from being handled twice across these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this handler and pass themselves as p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new1, "method 'onViewClicked'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouye, "method 'onViewClicked'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongxunlu, "method 'onViewClicked'");
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ziliao, "method 'onViewClicked'");
    view2131297501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode, "method 'onViewClicked'");
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.view_spot = null;
    target.view_spot_invite = null;
    target.drawerLayout = null;
    target.leftFragment = null;
    target.view_spot_left = null;
    target.textSize = null;
    target.llRadar = null;
    target.ivRadar = null;
    target.userHead = null;
    target.linearLayout = null;
    target.statusBarBg = null;

    // Removing each listener releases the activity the listeners refer to. Only after that is the
    // stored view dropped.
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
  }
}
