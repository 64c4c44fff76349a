package com.alvatia.yidui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Util {

    public static final int REQUEST_PERMISSIONS = 100;

    /**
     * 是否已有该权限
     */
    public static boolean getWrite(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请列表中尚未授予的权限
     */
    public static void checkAndRequestPermissions(Activity activity, ArrayList<String> permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (!getWrite(activity, permission)) needed.add(permission);
        }
        if (!needed.isEmpty()) {
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    public static String getAppVersionName(Context context) {
        return AppUtil.getVersionName(context);
    }

    /**
     * 秒数显示为 "mm:ss"
     */
    public static String setTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
