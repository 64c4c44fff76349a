package com.alvatia.yidui.model;

/**
 * Announcement lines; the list items are parsed straight into DataListBean.
 */
public class ViplbBean {

    /**
     * Static, so list items can be created without an outer ViplbBean instance.
     */
    public static class DataListBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
