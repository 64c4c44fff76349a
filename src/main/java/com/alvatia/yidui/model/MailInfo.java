package com.alvatia.yidui.model;

/**
 * A contact of the address book; user_state 1 means the contact already uses the app.
 */
public class MailInfo {

    public String user_name;
    /**
     * Kept as text, so leading zeros and a plus sign survive.
     */
    public String mobile;
    public int user_state;
}
