package com.alvatia.yidui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.eventbus.EventMessage;
import com.alvatia.yidui.http.AnsynHttpRequest;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.LogUtil;
import com.alvatia.yidui.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

/**
 * Fragment 基类：onCreateView 里加载 getViewId()，绑定 ButterKnife，再 initWidget、initData；
 * 网络结果的分发同 BaseActivity。
 */
public abstract class BaseFragment extends Fragment implements BaseHttp {

    protected UserInfoCache mUser;
    protected Context mContext;
    private Dialog waitDialog;

    public abstract int getViewId();

    public abstract void initWidget(View view);

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUser = UserInfoCache.init();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewId(), container, false);
        ButterKnife.bind(this, view);
        initWidget(view);
        initData();
        return view;
    }

    @Subscribe
    public void event(EventMessage eventMessage) {
    }

    @Override
    public void handleResult(String data, int state, int requestCode) {
        if (state != AnsynHttpRequest.SUCCESS_HTTP) {
            onhttpFailed(App.getInstance().getString(R.string.netnotenble), requestCode, null);
            return;
        }
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(data);
        } catch (Exception e) {
            LogUtil.e("http", "handleResult : " + e.getMessage());
        }
        if (json == null) {
            onhttpFailed(null, requestCode, null);
            return;
        }
        String code = json.getString(AnsynHttpRequest.CODE);
        if (AnsynHttpRequest.CODEOK.equals(code)) {
            onhttpSuccess(json.getString(AnsynHttpRequest.DATA), requestCode);
            return;
        }
        if (AnsynHttpRequest.CODELOGIN.equals(code)) {
            // 登录失效：清除用户，回到登录页
            mUser.clearUser();
            jump(NewLoginActivity.class);
        }
        onhttpFailed(json.getString(AnsynHttpRequest.MSG), requestCode, code);
    }

    @Override
    public void onhttpSuccess(String data, int requestCode) {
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
        if (waitDialog != null && waitDialog.isShowing()) return;
        waitDialog = DialogUtil.showLodingDialog(getActivity());
    }

    @Override
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }

    public void jump(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void jump(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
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
    public void onDestroy() {
        dismissWaitDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
