// Replacement for RongCloud RTCLib's RongRTCResultUICallBack (not served by Maven Central): the
// result of a room operation, handed to onUiSuccess/onUiFailed on the main thread.
package cn.rongcloud.rtc.callback;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.RTCErrorCode;

public abstract class RongRTCResultUICallBack {

    public abstract void onUiSuccess();

    public abstract void onUiFailed(RTCErrorCode errorCode);

    public void onSuccess() {
        new Handler(Looper.getMainLooper()).post(this::onUiSuccess);
    }

    public void onFailed(final RTCErrorCode errorCode) {
        new Handler(Looper.getMainLooper()).post(() -> onUiFailed(errorCode));
    }
}
