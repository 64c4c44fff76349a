package com.alvatia.yidui.utils;

public class NumberUtil {

    /**
     * 11 位手机号；14、17、19 开头的号码不能注册
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3568]\\d{9}$");
    }
}
