/*
 * Butter Knife view binding for HomeLeftFragment. The constructor looks up every required view in
 * the inflated layout, assigns it to the fragment's field, and sends taps on the clickable views
 * to onViewClicked. unbind reverses this by nulling the fragment's fields and detaching the
 * listeners, and it may run only once per instance.
 */
package com.alvatia.yidui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.alvatia.yidui.view.CircleImageView;

public class HomeLeftFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private HomeLeftFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener. ivBg, ivIcon and
   * view_spot_left get no click listener and so have no stored reference.
   */
  private View rlInfoView;
  private View tvNameView;
  private View ivVipView;
  private View tvVipView;
  private View tvMatchingView;
  private View tvRecommendView;
  private View tvOrderView;
  private View tvFollowView;
  private View tvReleaseView;
  private View tvSettingView;
  private View rlNameView;
  private View ivHomeImgView;

  /**
   * findRequiredView throws when an id is not in the source layout, and castView throws when the
   * view has the wrong type. The quoted description names the field, and the method where one is
   * bound, so the exception message shows which binding failed.
   */
  public HomeLeftFragment_ViewBinding(final HomeLeftFragment target, View source) {
    this.target = target;

    View view;
    // These two avatar views are only assigned and get no click handling.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", CircleImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onViewClicked'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    rlInfoView = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the previous
    // one has been released, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, because onViewClicked tells the entries apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The VIP icon is bound to the shared handler like the text entries; what a tap does depends
    // only on the view-id cases in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_matching, "field 'tvMatching' and method 'onViewClicked'");
    target.tvMatching = Utils.castView(view, R.id.tv_matching, "field 'tvMatching'", TextView.class);
    tvMatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    tvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View with no cast and no listener, because the fragment only toggles its
    // visibility.
    target.view_spot_left = Utils.findRequiredView(source, R.id.view_spot_left, "field 'view_spot_left'");
    // Bound last; the avatar image shares the header branch of onViewClicked with rl_info, rl_name
    // and tv_name.
    view = Utils.findRequiredView(source, R.id.iv_home_img, "field 'iv_home_img' and method 'onViewClicked'");
    target.iv_home_img = Utils.castView(view, R.id.iv_home_img, "field 'iv_home_img'", ImageView.class);
    ivHomeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is cleared before any field is
   * touched.
   */
  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable while its fields are nulled after this.target has
    // been cleared.
    HomeLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivIcon = null;
    target.rlInfo = null;
    target.tvName = null;
    target.ivVip = null;
    target.tvVip = null;
    target.tvMatching = null;
    target.tvRecommend = null;
    target.tvOrder = null;
    target.tvFollow = null;
    target.tvRelease = null;
    target.tvSetting = null;
    target.rlName = null;
    target.view_spot_left = null;
    target.iv_home_img = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, so the
    // views no longer keep it alive.
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvMatchingView.setOnClickListener(null);
    tvMatchingView = null;
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    ivHomeImgView.setOnClickListener(null);
    ivHomeImgView = null;
  }
}
