/*
 * Binds the settings screen's views into fields of a SettingActivity and later releases them. The
 * constructor looks up each view by its layout id in the given root, casts most of them to the
 * field's declared type, and assigns each one straight into the activity's field, so the layout
 * must already contain every one of these ids. unbind reverses this by nulling the same fields and
 * forgetting the activity, and it may run only once per binding.
 */
package com.alvatia.yidui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatia.yidui.R;
import com.alvatia.yidui.view.SettingItemView;

public class SettingActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound. The constructor sets it and unbind clears it, and unbind uses null
	 * here to detect a second call.
	 */
	private SettingActivity target;

	/**
	 * Uses the window's decor view as the search root, so it must be called after the activity's
	 * content view is set, or the required lookups fail.
	 */
	@UiThread
	public SettingActivity_ViewBinding(SettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each required lookup throws IllegalStateException if the id is absent from source or the
	 * view is not of the requested class, and the quoted field name only appears in that message.
	 * A failure partway through leaves the fields assigned before it in place.
	 */
	@UiThread
	public SettingActivity_ViewBinding(SettingActivity target, View source) {
		this.target = target;

		target.settingMyAttestation = Utils.findRequiredViewAsType(source, R.id.setting_my_attestation, "field 'settingMyAttestation'", SettingItemView.class);
		target.settingMyUpdatePw = Utils.findRequiredViewAsType(source, R.id.setting_my_update_pw, "field 'settingMyUpdatePw'", SettingItemView.class);
		target.settingMyGbmessage = Utils.findRequiredViewAsType(source, R.id.setting_my_gbmessage, "field 'settingMyGbmessage'", SettingItemView.class);
		target.settingMyData = Utils.findRequiredViewAsType(source, R.id.setting_my_data, "field 'settingMyData'", SettingItemView.class);
		target.settingMyUpdatePhone = Utils.findRequiredViewAsType(source, R.id.setting_my_update_phone, "field 'settingMyUpdatePhone'", SettingItemView.class);
		target.setting_version = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'setting_version'", SettingItemView.class);
		target.setting_about_us = Utils.findRequiredViewAsType(source, R.id.setting_about_us, "field 'setting_about_us'", SettingItemView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
		target.leftLL = Utils.findRequiredViewAsType(source, R.id.left_LL, "field 'leftLL'", LinearLayout.class);
		target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
		target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
		target.rightLL = Utils.findRequiredViewAsType(source, R.id.right_LL, "field 'rightLL'", LinearLayout.class);
		target.tv_login_out = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
		target.rl_seeting_message = Utils.findRequiredViewAsType(source, R.id.rl_seeting_message, "field 'rl_seeting_message'", LinearLayout.class);
		target.tv_setting_last_message = Utils.findRequiredViewAsType(source, R.id.tv_setting_last_message, "field 'tv_setting_last_message'", TextView.class);
		target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
		target.ll_setting_message = Utils.findRequiredViewAsType(source, R.id.ll_setting_message, "field 'll_setting_message'", LinearLayout.class);
		// These three are bound as plain View with no cast, so a view of any type with these ids
		// is accepted.
		target.view_setting_red = Utils.findRequiredView(source, R.id.view_setting_red, "field 'view_setting_red'");
		target.view_setting_red_im = Utils.findRequiredView(source, R.id.view_setting_red_im, "field 'view_setting_red_im'");
		target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
		target.tv_setting_name = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'tv_setting_name'", TextView.class);
		target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
		target.privacy_protocol = Utils.findRequiredViewAsType(source, R.id.privacy_protocol, "field 'privacy_protocol'", SettingItemView.class);
		target.user_agreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'user_agreement'", SettingItemView.class);
	}

	/**
	 * Marked CallSuper, so a subclass that overrides it must call this version, which does the
	 * clearing.
	 */
	@Override
	@CallSuper
	public void unbind() {
		SettingActivity target = this.target;
		// A second call finds target already null and throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The local copy lets the field be cleared first while the nulling below still reaches the
		// activity.
		this.target = null;

		// Every field set in the constructor is reset here, so any use of these fields after
		// unbind sees null.
		target.settingMyAttestation = null;
		target.settingMyUpdatePw = null;
		target.settingMyGbmessage = null;
		target.settingMyData = null;
		target.settingMyUpdatePhone = null;
		target.setting_version = null;
		target.setting_about_us = null;
		target.tvTitle = null;
		target.ivLeft = null;
		target.tvLeft = null;
		target.leftLL = null;
		target.ivRight = null;
		target.tvRight = null;
		target.rightLL = null;
		target.tv_login_out = null;
		target.rl_seeting_message = null;
		target.tv_setting_last_message = null;
		target.tv_message = null;
		target.ll_setting_message = null;
		target.view_setting_red = null;
		target.view_setting_red_im = null;
		target.img = null;
		target.tv_setting_name = null;
		target.line = null;
		target.privacy_protocol = null;
		target.user_agreement = null;
	}
}
