/*
 * Stores and reads single int, float, boolean and String values, and String arrays, in named
 * SharedPreferences files opened with Context.MODE_PRIVATE. Each write opens the file named by
 * fileName, puts one value under fileKeyword and commits it synchronously with Editor.commit(),
 * discarding its success result. Overloads without a Context delegate to the Context version,
 * passing AppManager.getAppManager().currentActivity(). Reads without a default return 0, false or
 * "" when the key is missing.
 */
package com.alvatia.yidui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.alvatia.yidui.app.App;

/**
 * SharePreference工具类
 *
 */
public class SPUtil {
    /* 写入 Start */
    public static void write(Context context, String fileName, String fileKeyword, int value) {
        // The same fileName always opens the same file, so any read with this fileName and key
        // sees the value; commit() blocks until the change is written.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putInt(fileKeyword, value);
        e.commit();
    }

    /**
     * 写入 float
     */
    public static void write(Context context, String fileName, String fileKeyword, float value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putFloat(fileKeyword, value);
        e.commit();
    }

    public static void write(String fileName, String fileKeyword, int value) {
        // The Context version calls getSharedPreferences on this activity, so a null current
        // activity throws NullPointerException here.
        write(AppManager.getAppManager().currentActivity(), fileName, fileKeyword, value);
    }

    public static void write(String fileName, String fileKeyword, float value) {
        write(AppManager.getAppManager().currentActivity(), fileName, fileKeyword, value);
    }

    public static void write(Context context, String fileName, String fileKeyword, boolean b) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putBoolean(fileKeyword, b);
        e.commit();
    }

    public static void write(String fileName, String fileKeyword, boolean b) {
        write(AppManager.getAppManager().currentActivity(), fileName, fileKeyword, b);
    }

    /* 写入Cookie */
    public static void writeCookie(Context context, String basestring) {
        // Cookies are kept as one String under key "Cookies" in the file "cookie"; readCookie
        // reads the same pair and returns "" when nothing was written.
        write(context, "cookie", "Cookies", basestring);
    }

    /**
     * 写入String
     *
     * @param context     Context
     * @param fileName    String 存储地址
     * @param fileKeyword String 关键字
     * @param str         String 存储的值
     */
    public static void write(Context context, String fileName, String fileKeyword, String str) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putString(fileKeyword, str);
        e.commit();
    }

    public static void write(String fileName, String fileKeyword, String str) {
        write(AppManager.getAppManager().currentActivity(), fileName, fileKeyword, str);
    }


    /* 读取 start */

    /**
     * 读取int 数据
     *
     * @param context     Context
     * @param fileName    String 存储地址
     * @param fileKeyword String 关键字
     * @return int 对应的值
     */
    public static int readInt(Context context, String fileName, String fileKeyword) {
        // Reads use Context.MODE_PRIVATE like the writes, so they open the file the writes create.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key reads as 0, so a stored 0 and an absent value look the same; the defVal
        // overload can tell them apart.
        return sp.getInt(fileKeyword, 0);
    }

    /**
     * 读取int 数据
     */
    public static int readInt(String fileName, String fileKeyword) {
        // Goes through the four-argument overload with default 0, so it behaves like
        // readInt(Context, String, String).
        return readInt(AppManager.getAppManager().currentActivity(), fileName, fileKeyword, 0);
    }

    /**
     * 读取int 数据
     */
    public static int readInt(Context context, String fileName, String fileKeyword, int defVal) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getInt(fileKeyword, defVal);
    }

    /**
     * 读取int 数据
     */
    public static int readInt(String fileName, String fileKeyword, int defVal) {
        return readInt(AppManager.getAppManager().currentActivity(), fileName, fileKeyword, defVal);
    }

    /**
     * 读取float 数据
     */
    public static float readFloat(Context context, String fileName, String fileKeyword, float defVal) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getFloat(fileKeyword, defVal);
    }

    /**
     * 读取float 数据
     */
    public static float readFloat(String fileName, String fileKeyword, float defVal) {
        return readFloat(AppManager.getAppManager().currentActivity(), fileName, fileKeyword, defVal);
    }

    /**
     * 读取Boolean 数据
     */
    public static boolean readBoolean(Context context, String fileName, String fileKeyword) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getBoolean(fileKeyword, false);
    }

    /**
     * 读取Boolean 数据
     */
    public static boolean readBoolean(Context context, String fileName, String fileKeyword, boolean defVal) {
        // Only this overload tolerates a null Context, falling back to the App instance; so
        // readBoolean(String, String, boolean) still works when the current activity is null,
        // while the other overloads throw.
        if (context == null) {
            context = App.getInstance();
        }
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getBoolean(fileKeyword, defVal);
    }

    /**
     * 读取boolean 数据
     */
    public static boolean readBoolean(String fileName, String fileKeyword) {
        return readBoolean(AppManager.getAppManager().currentActivity(), fileName, fileKeyword);
    }

    /**
     * 读取boolean 数据
     */
    public static boolean readBoolean(String fileName, String fileKeyword, boolean defVal) {
        return readBoolean(AppManager.getAppManager().currentActivity(), fileName, fileKeyword, defVal);
    }

    /**
     * 读取Cookie
     */
    public static String readCookie(Context context) {
        return readString(context, "cookie", "Cookies");
    }

    /**
     * 读取String
     */
    public static String readString(Context context, String fileName, String fileKeyword) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key reads as the empty string, not null.
        return sp.getString(fileKeyword, "");
    }

    /**
     * 读取String
     */
    public static String readString(Context context, String fileName, String fileKeyword, String defStr) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(fileKeyword, defStr);
    }


    /**
     * 读取String
     */
    public static String readString(String fileName, String fileKeyword) {
        return readString(AppManager.getAppManager().currentActivity(), fileName, fileKeyword);
    }
  /* 读取 end */


    /* Arrays 封装  Start
     * 写法为 Read/Write 的Arrays简写
     */

    public static String[] readArrays(Context context, String fileName, String fileKeyword) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key yields "", and "".split("#") gives a one-element array holding "", not an
        // empty array.
        String s = sp.getString(fileKeyword, "");
        // split drops trailing empty strings, so the trailing # that write appends is discarded: a
        // stored "a#b#" becomes {"a", "b"}. An element containing # comes back as several
        // elements, and empty elements at the end of the list are lost.
        return s.split("#");
    }

    public static void write(Context context, String fileName, String fileKeyword, String[] list) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A null or empty array writes nothing, so the key keeps whatever was stored before.
        if (null != list && list.length > 0) {
            String s = "";
            for (String aList : list) {
                // Each element is followed by #, e.g. {"a", "b"} is stored as "a#b#"; a null
                // element is appended as the text "null".
                s += aList;
                s += "#";
            }
            Editor e = sp.edit();
            e.putString(fileKeyword, s);
            e.commit();
        }
    }

}
