// Replacement for OkGo's entry class (not served by Maven Central): only the members this app
// calls, over OkHttp.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static volatile OkGo instance;

    // The default client uses the JVM's ProxySelector, so http.proxyHost/http.proxyPort apply.
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) {
                    instance = new OkGo();
                }
            }
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Handler getDelivery() {
        // A new main-thread Handler per call here, where OkGo keeps one.
        return new Handler(Looper.getMainLooper());
    }
}
