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

import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.eventbus.EventMessage;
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
        // The fragment is registered from onCreate to onDestroy, so events still arrive while its
        // view is gone. Handlers that touch views need to allow for that.
        mUser = UserInfoCache.init();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set in onAttach, which runs before onCreateView, so initWidget and initData
        // can use it.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(getViewId(), container, false);
        // Binding runs each time a view is created, so fields point at the current view.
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
        // The host activity is the context for the error string and for opening the login page.
        BaseActivity.route(this, getActivity(), data, state, requestCode);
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
        // Only one wait dialog is shown at a time, and it belongs to the host activity.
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
        // The dialog is closed when the fragment is destroyed and the fragment stops receiving
        // events.
        dismissWaitDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
