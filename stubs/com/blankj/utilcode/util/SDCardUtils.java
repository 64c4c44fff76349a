// Replacement for utilcode's SDCardUtils (utilcode 1.30.7 needs AndroidX): whether external storage
// is mounted.
package com.blankj.utilcode.util;

import android.os.Environment;

public final class SDCardUtils {

    public static boolean isSDCardEnableByEnvironment() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
