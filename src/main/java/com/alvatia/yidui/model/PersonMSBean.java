package com.alvatia.yidui.model;

/**
 * The user's own certification data (Authentication/Authentication). state 2 means not
 * certified.
 */
public class PersonMSBean {

    /**
     * 2 is the only named value, for not certified. A missing key reads as 0, not 2, so test for 2
     * explicitly rather than for non-zero.
     */
    private int state;
    /**
     * This card is a String, while NewMyIssueBean.InfoBean has an int card; the two are not
     * interchangeable.
     */
    private String card;
    private String img;
    private String name;
    private String post;
    private String company;
    private String abbreviation;
    /**
     * Kept as text so that leading zeros and a leading plus sign survive.
     */
    private String phone;
    private String residence;
    private String wei;
    private String desc;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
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

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getWei() {
        return wei;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
