package com.alvatia.yidui.model;

/**
 * Startup advertisement from index/Advertisin_map; also cached as JSON in SP "AD"/"AD".
 */
public class ADBean {

    /**
     * Field names are the JSON keys, both for the reply and the cached copy.
     */
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
