package com.alvatia.yidui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.alvatia.yidui.view.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the comment list screen's views, and routes the back, search and new-comment buttons to
 * onViewClicked.
 */
public class CommentListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private CommentListActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View titleBackView;

  private View commentSearchView;

  private View commentNewView;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Binds against the whole window, so every id below must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with the field name in the message.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack' and method 'onViewClicked'");
    target.tvTitleBack = Utils.castView(view, R.id.tv_title_back, "field 'tvTitleBack'", TextView.class);
    titleBackView = view;
    // The debouncing listener ignores clicks that come in rapid succession, so onViewClicked isn't
    // run twice for one tap.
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
    // ivTitleReport is bound as a TextView; the cast throws if the layout puts another view type
    // under this id.
    target.ivTitleReport = Utils.findRequiredViewAsType(source, R.id.iv_title_report, "field 'ivTitleReport'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_search, "field 'tvCommentSearch' and method 'onViewClicked'");
    target.tvCommentSearch = Utils.castView(view, R.id.tv_comment_search, "field 'tvCommentSearch'", TextView.class);
    commentSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment_new, "field 'btnCommentNew' and method 'onViewClicked'");
    target.btnCommentNew = Utils.castView(view, R.id.btn_comment_new, "field 'btnCommentNew'", Button.class);
    commentNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.srlComment = Utils.findRequiredViewAsType(source, R.id.srl_comment, "field 'srlComment'", SmartRefreshLayout.class);
    // tv_right is bound without a click handler; only the three views above are routed to
    // onViewClicked.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind fails at the check above.
    this.target = null;

    target.tvMessage = null;
    target.tvTitleBack = null;
    target.tvTitleCenter = null;
    target.tvTitleInfoUp = null;
    target.tvTitleInfoDown = null;
    target.llTitleInfo = null;
    target.ivTitleReport = null;
    target.etComment = null;
    target.tvCommentSearch = null;
    target.btnCommentNew = null;
    target.rc = null;
    target.srlComment = null;
    target.tv_right = null;

    // Detaching the listeners drops the views' references to the activity through the click
    // callbacks.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    commentSearchView.setOnClickListener(null);
    commentSearchView = null;
    commentNewView.setOnClickListener(null);
    commentNewView = null;
  }
}
