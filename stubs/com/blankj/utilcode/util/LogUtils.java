// Replacement for utilcode's LogUtils (utilcode 1.30.7 needs AndroidX): info logging tagged with the
// calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    public static void i(Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(contents[i]);
            }
        }
        // One bare line, without utilcode's default border and head.
        Log.i(callerTag(), sb.toString());
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String name = stack.length > 2 ? stack[2].getClassName() : "LogUtils";
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
