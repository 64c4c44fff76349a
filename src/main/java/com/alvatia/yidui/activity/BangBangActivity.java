package com.alvatia.yidui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.pay.OnPayListener;
import com.alvatia.yidui.pay.PayUtils;
import com.alvatia.yidui.utils.Constant;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.LogUtil;

/**
 * 邦帮帮 (fast help): publishes a help request to friends, free or sped up by paying.
 */
public class BangBangActivity extends BaseActivity implements View.OnClickListener, OnPayListener {

    private LinearLayout leftLL;
    private TextView tvTitle;
    private TextView tvReminder;
    private EditText etContent;
    private TextView tvPublish;
    private TextView tvSpeed;

    /**
     * pay_type of the request sent last: 0 free, else Constant.WEIXIN_TYPE / ALIPAY_TYPE.
     */
    private int payType = 0;
    private PayUtils payUtils;
    private Dialog permissionDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bang_bang);
        leftLL = findViewById(R.id.left_LL);
        tvTitle = findViewById(R.id.tv_title);
        tvReminder = findViewById(R.id.tv_bang_reminder);
        etContent = findViewById(R.id.et_bang_content);
        tvPublish = findViewById(R.id.tv_bang_publish);
        tvSpeed = findViewById(R.id.tv_bang_speed);
        tvTitle.setText("加速帮助");
        leftLL.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        payUtils = new PayUtils(this);
        payUtils.setOnPayListener(this);
    }

    @Override
    protected void initData() {
        // Both requests go out at once; their replies are handled independently in onhttpSuccess
        // and onhttpFailed.
        HttpMethod.checkUser(this, this);
        HttpMethod.getReminder(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.tv_bang_publish:
                publish(0);
                break;
            case R.id.tv_bang_speed:
                // The content is checked before the dialog so an empty request never asks for
                // payment; publish checks it again because the free button goes there directly.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    toast("请输入求助内容");
                    return;
                }
                DialogUtil.showIosDialog(this, "选择支付方式", "加速发布让更多好友优先看到您的求助", "微信支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        publish(Constant.WEIXIN_TYPE);
                    }
                }, "支付宝支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        publish(Constant.ALIPAY_TYPE);
                    }
                }, true, true, 0, 0).show();
                break;
        }
    }

    /**
     * type 0 publishes free; Constant.WEIXIN_TYPE or ALIPAY_TYPE publishes and then pays.
     */
    private void publish(int type) {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入求助内容");
            return;
        }
        // Stored before the request so the HTTTP_BANGBANG_ADD reply knows whether to close the
        // screen or start paying.
        payType = type;
        showWaitDialog();
        // The voice argument is no longer uploaded.
        HttpMethod.addBangBang(this, this, content, "", type + "");
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTTP_BANGBANG_ADD:
                // A free request is done here; for a paid one the reply is the order to pay, and
                // the screen closes only in OnPaySuccess.
                if (payType == 0) {
                    toast("发布成功");
                    finish();
                } else {
                    payUtils.pay(payType, result);
                }
                break;
            case HttpMethod.HTTTP_FAST_HELP_GET_REMINDER:
                // Stays 0 on a null or unparsable reply, which leaves the reminder as laid out.
                int num = 0;
                try {
                    JSONObject json = JSONObject.parseObject(result);
                    if (json != null) num = json.getIntValue("num");
                } catch (Exception e) {
                    LogUtil.e("bangbang", "reminder : " + e.getMessage());
                }
                if (num > 0) {
                    tvReminder.setVisibility(View.VISIBLE);
                    tvReminder.setText("有" + num + "位好友响应了您的求助");
                }
                break;
        }
    }

    /**
     * Base failure handling runs first; only a HTTTP_BANGBANG_PERMISSION failure with code "404"
     * gets the dialog.
     */
    @Override
    public void onhttpFailed(String message, int requestCode, String code) {
        super.onhttpFailed(message, requestCode, code);
        // No permission yet: tell the user, then leave the screen.
        if (requestCode == HttpMethod.HTTTP_BANGBANG_PERMISSION && TextUtils.equals(code, "404")) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bangbang_permission, null);
            Button know = view.findViewById(R.id.btn_dialog_know);
            know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing runs the dismiss listener below, so this button also closes the
                    // screen.
                    permissionDialog.dismiss();
                }
            });
            permissionDialog = DialogUtil.showDialogCenter(this, view, 300);
            // Any dismissal, by the button or otherwise, finishes the activity, so the screen
            // can't be used without permission.
            permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            permissionDialog.show();
        }
    }

    @Override
    public void OnPaySuccess(int payType) {
        toast("发布成功");
        finish();
    }

    /**
     * The screen stays open on a failed payment; payType keeps the chosen method until the next
     * publish.
     */
    @Override
    public void OnPayFailed(int payType, String msg) {
        toast(msg);
    }
}
