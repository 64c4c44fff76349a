package com.alvatia.yidui.model;

/**
 * A user who subscribes to the viewer (login/user_subscribe).
 */
public class SubscriberMyBean {

    /**
     * These profile fields repeat those of PeoplePulseSquareBean. The classes are separate, so a
     * change to one is not picked up by the other.
     */
    private String img;
    private String name;
    private String type;
    private String abbreviation;
    private String post;
    private String desc;
    /**
     * is_vip and is_sub are int flags; a missing key reads as 0.
     */
    private int is_vip;
    private int is_sub;
    private int uid;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(int is_sub) {
        this.is_sub = is_sub;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
