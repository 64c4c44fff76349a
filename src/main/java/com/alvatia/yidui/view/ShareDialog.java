/*
 * Shows a full-width sharing dialog at the bottom of the screen and sends a web link to a chosen
 * social platform through the Umeng share SDK. The constructor inflates the layout and points the
 * three platform entries and the cancel entry at this object's click handler. showDialog stores
 * the title, url and description that share later reads, so it must run before any platform tap.
 * The share listener closes the dialog once sharing starts, then reports success, failure or
 * cancellation with a toast.
 */
package com.alvatia.yidui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatia.yidui.R;
import com.alvatia.yidui.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.utils.AutoUtils;

public class ShareDialog implements View.OnClickListener {
	Dialog dialog;
	Activity context;
	TextView tvMoments, tvWx, tvCancel,tv_wb;
	/**
	 * Set only by showDialog; share builds the link from whatever values the last call left here.
	 */
	String url,title,description;


	public ShareDialog(Activity context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_share,
				null);
		AutoUtils.autoSize(view);
		tvMoments = (TextView) view.findViewById(R.id.tv_moments);
		tvWx = (TextView) view.findViewById(R.id.tv_wx);
		tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_wb = (TextView) view.findViewById(R.id.tv_wb);
		tvMoments.setOnClickListener(this);
        tv_wb.setOnClickListener(this);
		tvWx.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		// Width MATCH_PARENT, height WRAP_CONTENT and bottom gravity below pin the content to the
		// bottom edge across the full screen width, sized to its content.
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.BOTTOM);
		if (Build.VERSION.SDK_INT >= 21) {
			dialog.create();
		}
		dialog.setCancelable(true);
	}

	public void showDialog(String title, String url,String description) {
		this.title=title;
		this.url = url;
		this.description=description;
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Each platform entry maps to one SHARE_MEDIA value; cancel only dismisses, and any other
		// id does nothing.
		switch (v.getId()) {
			case R.id.tv_moments:
				share(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
            case R.id.tv_wb:
                share(SHARE_MEDIA.SINA);
                break;
			case R.id.tv_wx:
				share(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.tv_cancel:
				dialog.dismiss();
				break;
		}
	}

	private UMShareListener shareListener=new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			// The dialog closes when sharing begins, not when it ends, so the result toasts appear
			// over the calling Activity.
			dialog.dismiss();
		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Toast.makeText(context, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Toast.makeText(context, "取消分享",Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * Sends a web link with the launcher icon as its thumbnail to Umeng; any exception thrown
	 * while building or starting the share is caught and shown as a toast instead of reaching the
	 * click handler.
	 */
	private void share(SHARE_MEDIA type) {
		try {
			UMWeb web = new UMWeb(url);
			web.setTitle(title);//标题
			web.setThumb(new UMImage(context, R.mipmap.ic_launcher));  //缩略图
			web.setDescription(description);//描述

			new ShareAction(context)
					.setPlatform(type)
					.withMedia(web)
					.setCallback(shareListener)
					.share();
		}catch (Exception e){
			ToastUtil.showToast(context.getString(R.string.fxsb));
		}
	}
}
