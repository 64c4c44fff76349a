// Replacement for OkGo's request base (not served by Maven Central): url, headers and params,
// executed on OkHttp with the callback run on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    public okhttp3.Request build() {
        return generateRequest().headers(Headers.of(headers)).build();
    }

    public void execute(final Callback<T> callback) {
        final android.os.Handler delivery = OkGo.getInstance().getDelivery();
        OkGo.getInstance().getOkHttpClient().newCall(build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                try {
                    if (!rawResponse.isSuccessful()) {
                        deliverError(call, rawResponse, new IOException("response code is " + rawResponse.code()));
                        return;
                    }
                    final Response<T> response = Response.success(callback.convertResponse(rawResponse), call, rawResponse);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response);
                        }
                    });
                } catch (Throwable e) {
                    deliverError(call, rawResponse, e);
                } finally {
                    rawResponse.close();
                }
            }

            private void deliverError(Call call, okhttp3.Response rawResponse, Throwable e) {
                final Response<T> response = Response.error(call, rawResponse, e);
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(response);
                    }
                });
            }
        });
    }
}
