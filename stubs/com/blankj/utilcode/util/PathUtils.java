// Replacement for utilcode's PathUtils (utilcode 1.30.7 needs AndroidX): the two storage paths the
// app asks for.
package com.blankj.utilcode.util;

import android.os.Environment;

public final class PathUtils {

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getInternalAppFilesPath() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }
}
