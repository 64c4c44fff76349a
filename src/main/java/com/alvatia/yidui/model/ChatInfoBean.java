package com.alvatia.yidui.model;

/**
 * Chat partner's header info (user/chat).
 */
public class ChatInfoBean {

    /**
     * Field names are the JSON keys, so keep their spelling when renaming.
     */
    private String name;
    /**
     * A String here, unlike the int type of CommentBean.
     */
    private String type;
    /**
     * is_vip and is_sub are int flags.
     */
    private int is_vip;
    private String abbreviation;
    private String post;
    private String img;
    private int is_sub;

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

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(int is_sub) {
        this.is_sub = is_sub;
    }
}
