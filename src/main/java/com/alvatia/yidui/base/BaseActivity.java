package com.alvatia.yidui.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.eventbus.EventMessage;
import com.alvatia.yidui.http.AnsynHttpRequest;
import com.alvatia.yidui.utils.AppManager;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.LogUtil;
import com.alvatia.yidui.utils.ToastUtil;
import com.alvatia.yidui.utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Activity 基类：onCreate 里依次 getPersimmions、initView、initData；setContentView 时绑定 ButterKnife；
 * 网络结果在 handleResult 里按 ResultCode 分到 onhttpSuccess / onhttpFailed。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseHttp {

    protected UserInfoCache mUser;
    protected Context mContext;
    private Dialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext and mUser are set before initView and initData, so subclasses can use them
        // there.
        mContext = this;
        mUser = UserInfoCache.init();
        AppManager.getAppManager().addActivity(this);
        // EventBus refuses to register a class with no @Subscribe method. The empty event method
        // below makes registration work for subclasses that have none.
        EventBus.getDefault().register(this);
        getPersimmions();
        initView(savedInstanceState);
        initData();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        // Views can only be bound after the layout is set. Layouts set through other
        // setContentView overloads are not bound here.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * 申请存储权限；不需要的页面重写为空
     */
    public void getPersimmions() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        Util.checkAndRequestPermissions(this, permissions);
    }

    /**
     * Subclasses can override this to receive events.
     */
    @Subscribe
    public void event(EventMessage eventMessage) {
    }

    @Override
    public void handleResult(String data, int state, int requestCode) {
        route(this, this, data, state, requestCode);
    }

    /**
     * 把网络结果按 ResultCode 分到 onhttpSuccess / onhttpFailed（Activity 与 Fragment 共用）；
     * 登录失效时先清除用户，回到登录页
     */
    static void route(BaseHttp target, Context context, String data, int state, int requestCode) {
        if (state != AnsynHttpRequest.SUCCESS_HTTP) {
            // For a transport failure, code is null and the message is the network error string.
            target.onhttpFailed(context.getString(R.string.netnotenble), requestCode, null);
            return;
        }
        JSONObject json = null;
        // An unreadable body is only logged. It then reaches onhttpFailed with a null message, so
        // no toast is shown.
        try {
            json = JSONObject.parseObject(data);
        } catch (Exception e) {
            LogUtil.e("http", "handleResult : " + e.getMessage());
        }
        if (json == null) {
            target.onhttpFailed(null, requestCode, null);
            return;
        }
        String code = json.getString(AnsynHttpRequest.CODE);
        if (AnsynHttpRequest.CODEOK.equals(code)) {
            // Only the data field is passed on, as its JSON text.
            target.onhttpSuccess(json.getString(AnsynHttpRequest.DATA), requestCode);
            return;
        }
        if (AnsynHttpRequest.CODELOGIN.equals(code)) {
            // On expired login the user is cleared and the login page opened. onhttpFailed is
            // still called afterwards, so the screen closes its wait dialog and can show msg.
            UserInfoCache.init().clearUser();
            context.startActivity(new Intent(context, NewLoginActivity.class));
        }
        target.onhttpFailed(json.getString(AnsynHttpRequest.MSG), requestCode, code);
    }

    @Override
    public void onhttpSuccess(String data, int requestCode) {
        // Subclasses that override this should call super so the wait dialog is closed.
        LogUtil.e("s_http", data);
        dismissWaitDialog();
    }

    @Override
    public void onhttpFailed(String message, int requestCode, String code) {
        dismissWaitDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
    }

    public void showWaitDialog() {
        // Only one wait dialog is shown at a time. A second call while one is showing does
        // nothing.
        if (waitDialog != null && waitDialog.isShowing()) return;
        waitDialog = DialogUtil.showLodingDialog(this);
    }

    @Override
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // The field is cleared, so the next showWaitDialog creates a fresh dialog.
        waitDialog = null;
    }

    public void jump(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void jump(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    public void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void toast(int resId) {
        ToastUtil.showToast(getString(resId));
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity goes away, since a dialog still showing on a
        // destroyed activity leaks its window.
        dismissWaitDialog();
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
