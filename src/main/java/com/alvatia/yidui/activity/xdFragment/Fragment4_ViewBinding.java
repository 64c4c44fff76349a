/*
 * Binds Fragment4's views to its fields and puts a debouncing click listener on each of its twelve
 * clickable views, all calling target.onViewClicked. Five of those views are also stored as
 * Fragment4 fields, while the other seven live only in the view holder fields here. unbind clears
 * the target first, so a second call throws, then nulls all ten bound fields and detaches every
 * listener.
 */
package com.alvatia.yidui.activity.xdFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.alvatia.yidui.view.CircleImageView;

public class Fragment4_ViewBinding implements Unbinder {
  private Fragment4 target;

  /**
   * One holder per clickable view, in the order they are bound below; unbind needs them because
   * the seven click-only views have no field on Fragment4.
   */
  private View view2131297141;

  private View view2131297370;

  private View view2131296642;

  private View view2131297143;

  private View view2131296615;

  private View view2131297417;

  private View view2131297328;

  private View view2131297386;

  private View view2131297373;

  private View view2131297315;

  private View view2131297387;

  private View view2131297392;

  public Fragment4_ViewBinding(Fragment4 target) {
    // The one-argument form searches the window's decor view, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public Fragment4_ViewBinding(final Fragment4 target, View source) {
    this.target = target;

    View view;
    // ivBg and ivIcon must be CircleImageView in the layout; a missing id or another class throws
    // IllegalStateException.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", CircleImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once,
    // castView checks its type before it is stored, and the same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onViewClicked'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    view2131297141 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so one quick double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131297370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_vip clicks reach onViewClicked, whose switch has no case for iv_vip, so they cause no
    // action there.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVip1 and tvOrder1 get no listeners; Fragment4 only toggles their visibility.
    target.tvVip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip1, "field 'tvVip1'", TextView.class);
    target.tvOrder1 = Utils.findRequiredViewAsType(source, R.id.tv_order1, "field 'tvOrder1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View because only its visibility is changed.
    target.view_spot_left = Utils.findRequiredView(source, R.id.view_spot_left, "field 'view_spot_left'");
    view = Utils.findRequiredView(source, R.id.iv_home_img, "field 'iv_home_img' and method 'onViewClicked'");
    target.iv_home_img = Utils.castView(view, R.id.iv_home_img, "field 'iv_home_img'", ImageView.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only: no Fragment4 field is set, so each view is kept
    // solely in its holder.
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_matching, "method 'onViewClicked'");
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onViewClicked'");
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment4 target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten view fields are nulled so Fragment4 stops referencing the layout's views after
    // unbinding.
    target.ivBg = null;
    target.ivIcon = null;
    target.rlInfo = null;
    target.tvName = null;
    target.ivVip = null;
    target.tvVip1 = null;
    target.tvOrder1 = null;
    target.rlName = null;
    target.view_spot_left = null;
    target.iv_home_img = null;

    // Each listener captured target, so it is removed before its holder is dropped; otherwise the
    // views would still lead back to Fragment4.
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
  }
}
