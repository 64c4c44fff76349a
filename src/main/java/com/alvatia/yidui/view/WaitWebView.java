/*
 * Wraps a WebView in a RelativeLayout with a centred spinning progress indicator, and moves HTML5
 * full-screen video in and out of the view tree. The WebView fills the layout and keeps link
 * navigation inside itself. The indicator sits above it and starts hidden; startProgress shows it,
 * and endProgress hides it, as does page progress reaching 100. For full-screen video the WebView
 * is swapped out of its parent for the video view and swapped back on hide, with myView and
 * mycallback holding the video state between those two callbacks.
 */
package com.alvatia.yidui.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class WaitWebView extends RelativeLayout{
	/**
	 * Indicator side length in dp; init converts it to pixels, e.g. 100 dp at density 2.0 gives
	 * 200 px.
	 */
	private float progressWidth=100;
	private WebView webView;
	private View myView;

	private WebChromeClient.CustomViewCallback mycallback;

	private WebProgressBar webProgressBar;
	private int requestedOrientation;
	public WaitWebView(Context context) {
		this(context,null);
	}

	public WaitWebView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public WaitWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	private void init(){
		webView=new WebView(getContext());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// At 100 the indicator's draw loop is stopped and the indicator hidden; the GONE
				// call alone would also stop the loop through WebProgressBar's setVisibility
				// override.
				if (newProgress==100){
					webProgressBar.onDestroyView();
					webProgressBar.setVisibility(GONE);
				}
			}
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// view就是当前H5播放中的视频
				super.onShowCustomView(view, callback);
				// If a custom view is already showing, the new request is refused by telling its
				// callback it is hidden.
				if (mycallback != null) {
					callback.onCustomViewHidden();
					return;
				}
				// The parent is this layout, since init added the WebView to it, so the video view
				// takes the WebView's place in the same container.
				ViewGroup parent = (ViewGroup) webView.getParent();
				parent.removeView(webView);
				parent.addView(view);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				myView = view;
				mycallback = callback;
			}
			@Override
			public void onHideCustomView() {
				super.onHideCustomView();

				// Acts only while a video view is showing; clearing mycallback lets a later
				// onShowCustomView be accepted again.
				if (myView != null) {
					if (mycallback != null) {
						mycallback.onCustomViewHidden();
						mycallback = null;
					}
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
					ViewGroup parent = (ViewGroup) myView.getParent();
					parent.removeView(myView);
					parent.addView(webView);
					myView = null;
				}
			}
		});
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setPluginState(WebSettings.PluginState.ON);
		ws.setSupportMultipleWindows(true);

		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// The WebView is added before the indicator, so the indicator is laid out above it and
		// centred over the page.
		addView(webView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

		webProgressBar=new WebProgressBar(getContext());
		LayoutParams layoutParams=new LayoutParams(
				dip2px(getContext(),progressWidth),
				dip2px(getContext(),progressWidth));
		layoutParams.addRule(CENTER_IN_PARENT);
		addView(webProgressBar,layoutParams);

		// Through WebProgressBar's setVisibility override, starting hidden also keeps its drawing
		// thread from starting until startProgress.
		webProgressBar.setVisibility(View.GONE);
	}

	public WebView getWebView() {
		return webView;
	}

	public void startProgress(){
		webProgressBar.setVisibility(View.VISIBLE);
	}

	public void endProgress(){
		webProgressBar.setVisibility(View.GONE);
	}

	public void setRequestedOrientation(int requestedOrientation) {
		this.requestedOrientation=requestedOrientation;
	}
	/**
	 * Rounds to the nearest pixel: 33 dp at density 1.5 gives 49.5 + 0.5 = 50 px.
	 */
	private int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
