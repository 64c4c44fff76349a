/*
 * Sends GET and POST requests through OkHttpUtils and hands the response text to an
 * ObserverCallBack along with a status and the caller's requestCode. requestGetOrPost first checks
 * connectivity and, when offline, shows a toast and reports FAILURE_NETWORK at once. GET sends the
 * map as it is, while POST goes through post, which adds a token when uid is present, signs the
 * parameters with encryption, attaches compressed or raw files, and runs on a new thread when
 * there are files. Both paths drop the result when the callback is a finishing Activity or a
 * Fragment without an activity, and report request errors as FAILURE_HTTP with the exception text.
 */
package com.alvatia.yidui.http;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alvatia.yidui.R;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.utils.AppManager;
import com.alvatia.yidui.utils.ImageCompress;
import com.alvatia.yidui.utils.ListUtil;
import com.alvatia.yidui.utils.LogUtil;
import com.alvatia.yidui.utils.MD5;
import com.alvatia.yidui.utils.NetUtil;
import com.alvatia.yidui.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

/**
 * 网络请求
 * <p>
 * 1)参数签名 encryption()
 * <p>
 * 2)get/post请求
 * <p>
 * 3)结果回调接口 ObserverCallBack
 */
public class AnsynHttpRequest {



    /**
     * Any method value other than POST or GET falls through the switch with no request and no
     * callback.
     */
    public static final int POST = 1;
    public static final int GET = 2;

    /**
     * 成功
     */
    public static final int SUCCESS_HTTP = 0;
    /**
     * 请求接口失败（如参数不对，类型不匹配，接口找不到等）
     */
    public static final int FAILURE_HTTP = 1;
    /**
     * 网络失败
     */
    public static final int FAILURE_NETWORK = 2;

    /**
     * 请求的公用接口
     */
    public static final String SUCCESS = "Success";
    public static final String DATA = "data_list";
    public static final String CODE = "ResultCode";
    public static final String MSG = "msg";

    public static final String CODEOK = "0000";
    public static final String CODELOGIN = "401";
    public static final String CODESEAL = "402";

    /**
     * 回调结果接口
     */
    public interface ObserverCallBack {
        /**
         * data is null for FAILURE_NETWORK, the exception text for FAILURE_HTTP and the response
         * body for SUCCESS_HTTP.
         */
        public void handleResult(String data, int state, int RequestCode);
    }

    /**
     * requestCode 用于多个接口时区别不同接口
     */
    public static void requestGetOrPost(Context c, int method, String url,
                                        Map<String, String> map, ObserverCallBack callBack,
                                        int requestCode) {
        // Same request with no file list and no file names.
        requestGetOrPost(c, method, url, map, null, null, callBack,
                requestCode);
    }

    /**
     * Appended after all sorted pairs before hashing, so any change to it changes every sign
     * value.
     */
    public static final String MUST_APPEND = "YOUR_SIGN_SALT";

    /**
     * Returns a copy of the map plus a "sign" entry: pairs are taken in ascending key order, each
     * key is concatenated directly with its value, the suffix is added, and the result is hashed
     * with MD5.getMD5. For {uid=5, page=1} the hashed text is "page1uid5" followed by MUST_APPEND;
     * a null value is concatenated as "null", and an incoming "sign" key is hashed along with the
     * rest and then overwritten.
     */
    public static HashMap<String, String> encryption(Map<String, String> map) {

        HashMap<String, String> param = new HashMap<>();

        // 按键排序，用于生成签名
        TreeMap<String, String> treeMap = new TreeMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            param.put(entry.getKey(), entry.getValue());
            treeMap.put(entry.getKey(), entry.getValue());
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            stringBuilder.append(entry.getKey() + entry.getValue());
        }

        stringBuilder.append(MUST_APPEND);

        String sign = MD5.getMD5(stringBuilder.toString());

        param.put("sign", sign);

        return param;
    }

    /**
     * 封装网络请求
     *
     * @param method      1 post 2 get
     * @param url         请求地址
     * @param map         请求参数
     * @param file_path   上传的文件路径
     * @param file_names 上传文件的字段名，未指定时为 img/file 加序号
     * @param callBack    接口回调
     * @param requestCode 用于多个接口时区别不同接口
     */
    public static void requestGetOrPost(final Context c, int method,
                                        final String url, final Map<String, String> map, final List<String> file_path, final List<String> file_names,
                                        final ObserverCallBack callBack, final int requestCode) {

        // When offline the callback runs synchronously on the calling thread, before any request
        // is built.
        if (!NetUtil.isNetworkAvailable(c)) {// 检查网络
            ToastUtil.showToast(c.getResources().getString(R.string.netnotenble));
            if (callBack != null)
                callBack.handleResult(null, FAILURE_NETWORK, requestCode);
            return;
        }
        LogUtil.i("NET", url);
        switch (method) {
            case POST:
                // Without files, post runs on the calling thread; with files it runs on a new
                // thread because each image is compressed inside post before upload.
                if (ListUtil.getSize(file_path) == 0) {
                    post(c, url, map, file_path, file_names, callBack,
                            requestCode);
                } else {
                    new Thread() {
                        public void run() {
                            super.run();
                            post(c, url, map, file_path, file_names, callBack,
                                    requestCode);
                        }

                    }.start();
                }
                LogUtil.i(
                        "response",
                        "" + requestCode + file_names + callBack + file_path);
                break;
            case GET:

                // Debug builds only: builds a readable URL for the log in keySet order, skipping
                // null values, removing spaces and dropping the trailing "&", so a map {page=1}
                // logs as url?page=1; the request itself does not use this string.
                if (LogUtil.isDebug) {

                    StringBuffer url_cs = new StringBuffer();
                    url_cs.append(url);

                    if (null != map) {

                        if (!url.endsWith("?"))
                            url_cs.append("?");
                        for (String key : map.keySet()) {
                            String value = map.get(key);
                            if (value == null) {
                                continue;//过滤空参数
                            }
                            value = value.replace(" ", "");
                            url_cs.append(key);
                            url_cs.append("=");
                            url_cs.append(value);
                            url_cs.append("&");
                        }
                        if (url_cs.toString().endsWith("&")) {
                            url_cs.deleteCharAt(url_cs.toString().length() - 1);
                        }
                    }
                    LogUtil.e("http", "接口get==" + url_cs.toString());

                    if (map != null) {
                        LogUtil.e("http", url + map.toString());

                    }
                }

                // GET sends the map unchanged, with no token and no sign entry.
                GetBuilder requestBuilder = OkHttpUtils.get().url(url);

                // The request is tagged with the context and given a 20000 ms connect timeout.
                requestBuilder.params(map).tag(c).build().connTimeOut(20000)
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception exception, int id) {
                                try {
                                    if (callBack == null)
                                        return;
                                    // Results are dropped once the Activity is finishing or the
                                    // Fragment has no activity, so handlers do not touch a UI that
                                    // is gone.
                                    if (callBack instanceof Activity) {
                                        if (((Activity) callBack).isFinishing()) {
                                            return;
                                        }
                                    } else if (callBack instanceof Fragment) {
                                        if (((Fragment) callBack).getActivity() == null) {
                                            return;
                                        }
                                    }
                                    callBack.handleResult(exception.toString(),
                                            FAILURE_HTTP, requestCode);
                                } catch (Exception e) {
                                    LogUtil.e("lllttt", "AnsynHttpRequest.onError : "
                                            + e.getMessage());
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    if (callBack == null)
                                        return;
                                    if (callBack instanceof Activity) {
                                        if (((Activity) callBack).isFinishing()) {
                                            return;
                                        }
                                    } else if (callBack instanceof Fragment) {
                                        if (((Fragment) callBack).getActivity() == null) {
                                            return;
                                        }
                                    }
                                    LogUtil.e("response data  ==", response);
                                    callBack.handleResult(response, SUCCESS_HTTP,
                                            requestCode);
                                } catch (Exception e) {
                                    LogUtil.e("lllttt",
                                            "AnsynHttpRequest.onResponse : "
                                                    + e.getMessage());
                                }
                            }

                        });
                break;
        }

    }

    @SuppressWarnings("unchecked")
    private static void post(final Context context, final String url, final Map<String, String> map, final List<String> file_path, final List<String> file_names, final ObserverCallBack callBack, final int requestCode) {
        try {
            Log.d("http", "map:" + map);
            // The token is added only to a non-empty map containing "uid"; it is written into the
            // caller's own map, so it is also part of the signature and stays in that map
            // afterwards.
            if (map != null) {

                if (map.size() != 0) {
                    if (map.containsKey("uid")) {

                        map.put("token", UserInfoCache.init().getUserToken());


                    }
                }

            }

            // param stays null for a null or empty map, so such a form is sent with no fields at
            // all, not even sign.
            HashMap<String, String> param = null;
            if (map != null) {

                if (map.size() != 0) {
                    param = encryption(map);

                    LogUtil.e("http", "加密后==" + param.toString());
                }

                LogUtil.e("http", "接口post== " + url + map.toString());

            }

            PostFormBuilder postFormBuilder = OkHttpUtils
                    .post()
                    .url(url);

            if (ListUtil.getSize(file_path) != 0) {

                // Each path is compressed by ImageCompress.start using the current activity. The
                // part name comes from file_names at the same index or defaults to "img" plus the
                // index, so two paths with file_names ["avatar"] give parts "avatar" and "img1".
                for (int i = 0, size = file_path.size(); i < size; i++) {
                    try {
                        File file = new File(ImageCompress.start(AppManager.getAppManager().currentActivity(), file_path.get(i)));
                        String file_name = "img" + i;
                        if (ListUtil.getSize(file_names) > i)
                            file_name = file_names.get(i);

                        postFormBuilder.addFile(file_name, file.getName(), file);
                        LogUtil.e("http", "附加压缩图片" + i + ": " + file.getAbsolutePath() + "  ,size=" + file.length());

                    } catch (Exception e) {
                        LogUtil.e("lllttt", "AnsynHttpRequest.requestGetOrPost : " + e.getMessage());
                        // If compression throws, the raw file is attached instead, with a default
                        // part name of "file" plus the index; if that also fails, the file is left
                        // out and the request still goes ahead.
                        try {
                            File file = new File(file_path.get(i));
                            String file_name = "file" + i;
                            if (ListUtil.getSize(file_names) > i)
                                file_name = file_names.get(i);

                            postFormBuilder.addFile(file_name, file.getName(), file);
                            LogUtil.e("http", "附加文件" + i + ": " + file.getAbsolutePath() + "  ,size=" + file.length());
                        } catch (Exception e1) {
                            LogUtil.e("lllttt", "AnsynHttpRequest.requestGetOrPost : " + e1.getMessage());
                        }
                    }
                }
            }
            // The signed param map, not the caller's map, becomes the form fields.
            postFormBuilder.params(param).tag(context).build().connTimeOut(20000).execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception exception, int id) {
                    try {
                        if (callBack == null)
                            return;
                        // Same delivery rules as the GET callbacks: nothing is delivered to a
                        // finishing Activity or a detached Fragment, and handler exceptions are
                        // logged.
                        if (callBack instanceof Activity) {
                            if (((Activity) callBack).isFinishing()) {
                                return;
                            }
                        } else if (callBack instanceof Fragment) {
                            if (((Fragment) callBack).getActivity() == null) {
                                return;
                            }
                        }
                        callBack.handleResult(exception.toString(), FAILURE_HTTP, requestCode);
                    } catch (Exception e) {
                        LogUtil.e("lllttt", "AnsynHttpRequest.onError : " + e.getMessage());
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        if (callBack == null)
                            return;
                        if (callBack instanceof Activity) {
                            if (((Activity) callBack).isFinishing()) {
                                return;
                            }
                        } else if (callBack instanceof Fragment) {
                            if (((Fragment) callBack).getActivity() == null) {
                                return;
                            }
                        }
                        callBack.handleResult(response, SUCCESS_HTTP, requestCode);
                    } catch (Exception e) {
                        LogUtil.e("lllttt", "AnsynHttpRequest.onResponse : " + e.getMessage());
                    }
                }

            });
        } catch (Exception e) {
        }
    }

}
