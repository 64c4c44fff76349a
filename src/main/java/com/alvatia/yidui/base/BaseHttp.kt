/*
 * Default callbacks for asynchronous HTTP results. Success logs the raw JSON string and calls
 * dismissWaitDialog. Failure calls dismissWaitDialog and shows a toast only when the message is
 * non-empty. dismissWaitDialog does nothing here, so implementers override it to close their
 * dialog.
 */
package com.alvatia.yidui.base

import android.text.TextUtils

import com.alvatia.yidui.http.AnsynHttpRequest
import com.alvatia.yidui.utils.LogUtil
import com.alvatia.yidui.utils.ToastUtil

interface BaseHttp : AnsynHttpRequest.ObserverCallBack {


    override fun handleResult(data: String?, state: Int, requestCode: Int) {

    }

    /**
     * 获取成功   在此处请求后的数据json字符串
     */
    fun onhttpSuccess(data: String?, requestCode: Int) {
        LogUtil.e("s_http", data)
        dismissWaitDialog()
    }

    /**
     * 获取失败
     */
    fun onhttpFailed(message: String?, requestCode: Int, code: String?) {
        dismissWaitDialog()
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message)
        }
    }

    /**
     * 隐藏等待框
     */
    fun dismissWaitDialog() {

    }
}
