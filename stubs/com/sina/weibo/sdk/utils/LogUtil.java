// Replacement for the Weibo SDK's LogUtil (the served io.github.sinaweibosdk:core 11.11.1 has no
// com.sina.weibo.sdk.utils.LogUtil): debug logging.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
