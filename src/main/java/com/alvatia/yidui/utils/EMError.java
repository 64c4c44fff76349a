/*
 * Holds one error code constant, 401, for an invalid file.
 */
package com.alvatia.yidui.utils;

public class EMError {
    public static final int FILE_INVALID = 401;
}
