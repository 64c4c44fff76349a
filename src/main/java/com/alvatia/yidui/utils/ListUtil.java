package com.alvatia.yidui.utils;

import java.util.Collection;

public class ListUtil {

    /**
     * 集合大小，null 为 0
     */
    public static int getSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
