/*
 * Binds the system message screen's title texts, list and refresh layout into fields of a
 * SystemMessageActivity, looking each one up by id in the given root, and nulls them again on
 * unbind. Each lookup throws if its id is missing or the view has the wrong type.
 */
package com.alvatia.yidui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
	private SystemMessageActivity target;

	@UiThread
	public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
		// Searches the window's decor view, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
		this.target = target;

		target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tv_title_back, "field 'tvTitleBack'", TextView.class);
		target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
		target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
		target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
		target.ivTitleReport = Utils.findRequiredViewAsType(source, R.id.iv_title_report, "field 'ivTitleReport'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SystemMessageActivity target = this.target;
		// A second unbind throws because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitleBack = null;
		target.tvTitleCenter = null;
		target.rc = null;
		target.srl = null;
		target.ivTitleReport = null;
	}
}
