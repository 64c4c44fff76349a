package com.alvatia.yidui.utils;

import java.util.LinkedList;

/**
 * 首页依次显示的内容队列：startShow 显示队首的一项
 */
public class MyQueue {

    private static MyQueue instance;
    private final LinkedList<Runnable> queue = new LinkedList<>();

    public static MyQueue getInstance() {
        if (instance == null) {
            instance = new MyQueue();
        }
        return instance;
    }

    public void add(Runnable show) {
        queue.add(show);
    }

    public void startShow() {
        Runnable show = queue.poll();
        if (show != null) show.run();
    }
}
