package com.alvatia.yidui.model;

/**
 * A user the viewer subscribes to (login/user_mysubscribe).
 */
public class MyPeoplePulseBean {

    /**
     * Field names are the JSON keys.
     */
    private int is_vip;
    private String img;
    private String name;
    /**
     * A String, like ChatInfoBean's type.
     */
    private String type;
    private String abbreviation;
    private String post;
    private String content;
    /**
     * is_contact and be_sub are separate int flags.
     */
    private int is_contact;
    private int be_sub;
    /**
     * The id of the subscription itself, not the user's uid.
     */
    private int subscribe_id;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(int is_contact) {
        this.is_contact = is_contact;
    }

    public int getBe_sub() {
        return be_sub;
    }

    public void setBe_sub(int be_sub) {
        this.be_sub = be_sub;
    }

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }
}
