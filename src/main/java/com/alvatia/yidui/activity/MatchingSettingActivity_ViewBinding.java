/*
 * Binds MatchingSettingActivity's view fields by id within a root view, by default the window's
 * decor view, and sends clicks on the save text view to onViewClicked. Every lookup goes through
 * ButterKnife's required-view helpers, which throw if the id is missing from the root or the view
 * has the wrong type. unbind clears every bound field and removes the save listener. It works only
 * once, because a second call throws IllegalStateException.
 */
package com.alvatia.yidui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

public class MatchingSettingActivity_ViewBinding implements Unbinder {
  private MatchingSettingActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the save view.
   */
  private View view2131297390;

  public MatchingSettingActivity_ViewBinding(MatchingSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchingSettingActivity_ViewBinding(final MatchingSettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.leftLL = Utils.findRequiredViewAsType(source, R.id.left_LL, "field 'leftLL'", LinearLayout.class);
    // The title id comes from the io.rong.imkit R class rather than the app's own, so the inflated
    // layout must contain that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightLL = Utils.findRequiredViewAsType(source, R.id.right_LL, "field 'rightLL'", LinearLayout.class);
    target.cbSwitchNight = Utils.findRequiredViewAsType(source, R.id.cb_switch_night, "field 'cbSwitchNight'", CheckBox.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    // findRequiredView and castView are separate calls here because the same view also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297390 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive together, so a double
    // tap does not flip edit mode twice in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.tv_shenfen = Utils.findRequiredViewAsType(source, R.id.tv_shenfen, "field 'tv_shenfen'", TextView.class);
    // Some field names differ from their ids: lefttv is R.id.left, tv_ad is tv_ads, and tv12 is
    // tv1.
    target.lefttv = Utils.findRequiredViewAsType(source, R.id.left, "field 'lefttv'", TextView.class);
    target.tv_adad = Utils.findRequiredViewAsType(source, R.id.tv_adad, "field 'tv_adad'", TextView.class);
    target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ads, "field 'tv_ad'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv12'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchingSettingActivity target = this.target;
    // target is nulled below, so this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.leftLL = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rightLL = null;
    target.cbSwitchNight = null;
    target.cbAll = null;
    target.tvSave = null;
    target.rc = null;
    target.tv_shenfen = null;
    target.lefttv = null;
    target.tv_adad = null;
    target.tv_ad = null;
    target.tv12 = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
  }
}
