package com.alvatia.yidui.model;

/**
 * A one-minute speech (road_show/show_list). is_play 1 means not played yet; color (1..6)
 * and state (playing) are kept by the client.
 */
public class SpeechBean {

    private int id;
    private int uid;
    private String title;
    private String img;
    private String voice;
    /**
     * 1 means not played yet, so test for 1 rather than treating non-zero as played.
     */
    private int is_play;
    /**
     * The client sets this in the range 1 to 6. A freshly parsed item holds 0, outside that range,
     * until it is assigned.
     */
    private int color;
    /**
     * Client-side playing flag; it is 0 after each parse.
     */
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getIs_play() {
        return is_play;
    }

    public void setIs_play(int is_play) {
        this.is_play = is_play;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
