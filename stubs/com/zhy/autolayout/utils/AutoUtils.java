// Replacement for AutoLayout's AutoUtils (not served by Maven Central): scales pixel sizes written for
// a design screen (manifest meta-data design_width/design_height, else 720x1280) to the real screen.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {
    private static int designWidth;
    private static int designHeight;
    // Views whose size (and, for auto, padding and margins) were already scaled.
    private static final Set<View> SIZED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private static final Set<View> SPACED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /** Scales size, padding, margins and text size of the view. */
    public static void auto(View view) {
        autoSize(view);
        if (SPACED.add(view)) {
            autoPadding(view);
            autoMargin(view);
            autoTextSize(view);
        }
    }

    /** Scales the view's fixed width and height once. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || !SIZED.add(view)) {
            return;
        }
        if (lp.width > 0) {
            lp.width = scaleWidth(view.getContext(), lp.width);
        }
        if (lp.height > 0) {
            lp.height = scaleHeight(view.getContext(), lp.height);
        }
        view.setLayoutParams(lp);
    }

    /** Scales the TextView's current pixel text size by the width ratio. */
    public static void autoTextSize(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(view.getContext(), (int) tv.getTextSize()));
        }
    }

    private static void autoPadding(View view) {
        Context c = view.getContext();
        view.setPadding(scaleWidth(c, view.getPaddingLeft()), scaleHeight(c, view.getPaddingTop()),
                scaleWidth(c, view.getPaddingRight()), scaleHeight(c, view.getPaddingBottom()));
    }

    private static void autoMargin(View view) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        Context c = view.getContext();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = scaleWidth(c, lp.leftMargin);
        lp.topMargin = scaleHeight(c, lp.topMargin);
        lp.rightMargin = scaleWidth(c, lp.rightMargin);
        lp.bottomMargin = scaleHeight(c, lp.bottomMargin);
        view.setLayoutParams(lp);
    }

    private static int scaleWidth(Context c, int px) {
        readDesignSize(c);
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        return Math.round(px * 1.0f * Math.min(dm.widthPixels, dm.heightPixels) / designWidth);
    }

    private static int scaleHeight(Context c, int px) {
        readDesignSize(c);
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        return Math.round(px * 1.0f * Math.max(dm.widthPixels, dm.heightPixels) / designHeight);
    }

    private static void readDesignSize(Context c) {
        if (designWidth > 0) {
            return;
        }
        int w = 0;
        int h = 0;
        try {
            ApplicationInfo info = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                w = meta.getInt("design_width", 0);
                h = meta.getInt("design_height", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls back to the default design size
        }
        designWidth = w > 0 ? w : 720;
        designHeight = h > 0 ? h : 1280;
    }
}
