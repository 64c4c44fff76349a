package com.alvatia.yidui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸：getInstance(context) 之后可读 screenWidth、screenHeight（px）和 density
 */
public class ScreenPxdpUtils {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    private static ScreenPxdpUtils instance;

    private ScreenPxdpUtils(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

    public static ScreenPxdpUtils getInstance(Context context) {
        instance = new ScreenPxdpUtils(context);
        return instance;
    }

    public static int getScreenWidth(Context context) {
        getInstance(context);
        return screenWidth;
    }
}
