package com.alvatia.yidui.model;

/**
 * Latest app version; enforce other than 0 makes the update mandatory.
 */
public class VersionBean {

    private String edition;
    /**
     * A missing key reads as 0, so an incomplete reply never forces the update.
     */
    private int enforce;
    private String url;

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public int getEnforce() {
        return enforce;
    }

    public void setEnforce(int enforce) {
        this.enforce = enforce;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
