package com.alvatia.yidui.model;

/**
 * Basic profile of a user (index/callBack, user/user_update).
 */
public class MyInfoBean {

    /**
     * Field names are the JSON keys of both replies.
     */
    private int uid;
    private String name;
    private String img;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
