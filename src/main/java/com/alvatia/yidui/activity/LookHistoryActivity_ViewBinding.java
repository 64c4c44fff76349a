/*
 * Connects LookHistoryActivity's annotated view fields to the views in its layout, and clears them
 * again in unbind. The constructor looks up each id under a root view and assigns the cast view to
 * its field. unbind nulls the same fields and works only once.
 */
package com.alvatia.yidui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

public class LookHistoryActivity_ViewBinding implements Unbinder {
  private LookHistoryActivity target;

  @UiThread
  public LookHistoryActivity_ViewBinding(LookHistoryActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookHistoryActivity_ViewBinding(LookHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has the wrong type. The quoted text
    // names the field in that error.
    target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tv_title_back, "field 'tvTitleBack'", TextView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleInfoUp = Utils.findRequiredViewAsType(source, R.id.tv_title_info_up, "field 'tvTitleInfoUp'", TextView.class);
    target.tvTitleInfoDown = Utils.findRequiredViewAsType(source, R.id.tv_title_info_down, "field 'tvTitleInfoDown'", TextView.class);
    target.llTitleInfo = Utils.findRequiredViewAsType(source, R.id.ll_title_info, "field 'llTitleInfo'", LinearLayout.class);
    target.tvTitleReport = Utils.findRequiredViewAsType(source, R.id.tv_title_report, "field 'tvTitleReport'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvCommentSearch = Utils.findRequiredViewAsType(source, R.id.tv_comment_search, "field 'tvCommentSearch'", TextView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookHistoryActivity target = this.target;
    // Clearing target before the fields are nulled makes any second unbind call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBack = null;
    target.tvTitleCenter = null;
    target.tvTitleInfoUp = null;
    target.tvTitleInfoDown = null;
    target.llTitleInfo = null;
    target.tvTitleReport = null;
    target.etComment = null;
    target.tvCommentSearch = null;
    target.rc = null;
  }
}
