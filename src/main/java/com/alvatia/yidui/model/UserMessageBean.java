package com.alvatia.yidui.model;

/**
 * A system message (user_message/*). is_read 0 means unread.
 */
public class UserMessageBean {

    /**
     * A missing key also reads as 0, so an incomplete item shows as unread.
     */
    private int is_read;
    private String title;
    private String content;
    /**
     * Kept as the reply's text and not parsed here.
     */
    private String add_time;

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
