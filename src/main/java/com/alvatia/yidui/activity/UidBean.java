package com.alvatia.yidui.activity;

/**
 * 客服账号（user_message/get_server_info 的 data_list）
 */
public class UidBean {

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
