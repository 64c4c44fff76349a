package com.alvatia.yidui.model;

/**
 * Counters of several replies: app state (login/app_result), unread comments
 * (comments/message_unread) and the subscription totals (the whole reply body of 130022).
 */
public class NewMyPeopleNumberInfo {

    /**
     * Each reply fills only some of these counters; the rest stay 0.
     */
    public int state;
    public int unread_comments_num;
    public int sub_total_num;
    public int data_toal_num;
}
