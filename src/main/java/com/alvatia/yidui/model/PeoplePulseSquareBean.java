package com.alvatia.yidui.model;

/**
 * A card of the people square (login/square_search, Square/each_subscribe). The name
 * "-1" marks the advertisement placeholder.
 */
public class PeoplePulseSquareBean {

    /**
     * Compare with "-1" using equals before treating the card as a person. The advertisement
     * placeholder carries that literal in this field.
     */
    private String name;
    private String type;
    private String img;
    private String abbreviation;
    private String post;
    /**
     * This is an int flag, so a missing key reads as 0.
     */
    private int is_vip;
    private String desc;
    /**
     * Reads as 0 when the reply leaves the key out.
     */
    private int subscribe_id;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }
}
