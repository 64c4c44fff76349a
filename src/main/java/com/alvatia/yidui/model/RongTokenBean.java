package com.alvatia.yidui.model;

/**
 * The IM token issued by login/r_token.
 */
public class RongTokenBean {

    /**
     * Null when the reply lacks the key, so check it before use.
     */
    private String r_token;

    public String getR_token() {
        return r_token;
    }

    public void setR_token(String r_token) {
        this.r_token = r_token;
    }
}
