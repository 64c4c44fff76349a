package com.alvatia.yidui.model;

/**
 * One line of the scrolling announcement (user/horn).
 */
public class HomeHornBean {

    /**
     * Field name is the JSON key.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
