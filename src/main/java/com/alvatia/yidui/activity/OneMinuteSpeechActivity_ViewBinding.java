/*
 * Connects an OneMinuteSpeechActivity to its layout by finding each required view by id under a
 * root view and storing it in the matching field. Clicks on the back title and the new-speech
 * button are routed to onViewClicked through debouncing listeners. unbind reverses this: it nulls
 * every field and detaches both listeners, and it can run only once.
 */
package com.alvatia.yidui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OneMinuteSpeechActivity_ViewBinding implements Unbinder {
  private OneMinuteSpeechActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View titleBackView;

  private View speechNewView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  @UiThread
  public OneMinuteSpeechActivity_ViewBinding(OneMinuteSpeechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneMinuteSpeechActivity_ViewBinding(final OneMinuteSpeechActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is absent,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack' and method 'onViewClicked'");
    target.tvTitleBack = Utils.castView(view, R.id.tv_title_back, "field 'tvTitleBack'", TextView.class);
    titleBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleInfoUp = Utils.findRequiredViewAsType(source, R.id.tv_title_info_up, "field 'tvTitleInfoUp'", TextView.class);
    target.tvTitleInfoDown = Utils.findRequiredViewAsType(source, R.id.tv_title_info_down, "field 'tvTitleInfoDown'", TextView.class);
    target.llTitleInfo = Utils.findRequiredViewAsType(source, R.id.ll_title_info, "field 'llTitleInfo'", LinearLayout.class);
    target.tvTitleReport = Utils.findRequiredViewAsType(source, R.id.tv_title_report, "field 'tvTitleReport'", TextView.class);
    target.ivTitleReport = Utils.findRequiredViewAsType(source, R.id.iv_title_report, "field 'ivTitleReport'", TextView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rc'", RecyclerView.class);
    target.srlSpeech = Utils.findRequiredViewAsType(source, R.id.srl_speech, "field 'srlSpeech'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_speech_new, "field 'btnSpeechNew' and method 'onViewClicked'");
    target.btnSpeechNew = Utils.castView(view, R.id.btn_speech_new, "field 'btnSpeechNew'", Button.class);
    speechNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneMinuteSpeechActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBack = null;
    target.tvTitleCenter = null;
    target.tvTitleInfoUp = null;
    target.tvTitleInfoDown = null;
    target.llTitleInfo = null;
    target.tvTitleReport = null;
    target.ivTitleReport = null;
    target.rc = null;
    target.srlSpeech = null;
    target.btnSpeechNew = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the binding.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    speechNewView.setOnClickListener(null);
    speechNewView = null;
  }
}
