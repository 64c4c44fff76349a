package com.alvatia.yidui.model;

import java.util.ArrayList;

/**
 * Address book contacts grouped under one initial letter.
 */
public class MailListInfo {

    public String letter_res;
    /**
     * Declared as ArrayList rather than List.
     */
    public ArrayList<MailInfo> user_info;
}
