/*
 * Binds WebViewActivity's title and WebView fields and sends taps on left_LL to onViewClicked;
 * unbind nulls both fields and detaches that listener.
 */
package com.alvatia.yidui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * Binds the WebView screen; tvTitle is looked up with io.rong.imkit.R while the other ids come
 * from com.alvatia.yidui.R.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept only so unbind can clear the click listener on left_LL.
   */
  private View backView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.alvatia.yidui.R.id.webView, "field 'webView'", WebView.class);
    // left_LL is required; if the layout lacks it, construction throws and the message names
    // onViewClicked.
    View view = Utils.findRequiredView(source, com.alvatia.yidui.R.id.left_LL, "method 'onViewClicked'");
    backView = view;
    // Debounced, so rapid repeat taps on the back area produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
