package com.alvatia.yidui.activity.xdFragment1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;

/**
 * Binds the card deck and the refresh icon, and routes the dislike, like and refresh buttons to
 * onViewClicked.
 */
public class Fragment1_2_ViewBinding implements Unbinder {
  private Fragment1_2 target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View ivDontLikeClickView;
  private View ivLikeClickView;
  private View shuaxinClickView;

  public Fragment1_2_ViewBinding(final Fragment1_2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view has another type, so a
    // layout change fails here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.shu = Utils.findRequiredViewAsType(source, R.id.shu, "field 'shu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_dont_like, "method 'onViewClicked'");
    ivDontLikeClickView = view;
    // All three buttons call the same onViewClicked, which has to tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onViewClicked'");
    ivLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuaxin, "method 'onViewClicked'");
    shuaxinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and then nulled first, so a second unbind throws IllegalStateException
    // instead of touching views that are already cleared.
    Fragment1_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.shu = null;

    // The listeners hold the fragment, so they are removed before the views are dropped.
    ivDontLikeClickView.setOnClickListener(null);
    ivDontLikeClickView = null;
    ivLikeClickView.setOnClickListener(null);
    ivLikeClickView = null;
    shuaxinClickView.setOnClickListener(null);
    shuaxinClickView = null;
  }
}
