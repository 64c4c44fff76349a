package com.alvatia.yidui.model;

/**
 * One comment of comments/comments_list. type is the viewer's vote: 0 none, 1 liked,
 * 2 disliked.
 */
public class CommentBean {

    private int id;
    private String user_company;
    private String content;
    /**
     * photo, card, agreement and chat are ints, unlike the String fields.
     */
    private int photo;
    private int card;
    private int agreement;
    private int chat;
    /**
     * Kept as text as sent, with no date parsing here.
     */
    private String add_time;
    /**
     * Only 0, 1 and 2 are listed. For display, treat other values as no vote.
     */
    private int type;
    /**
     * likes and dislikes are counts sent with the comment. They are not recounted from type.
     */
    private int likes;
    private int dislikes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_company() {
        return user_company;
    }

    public void setUser_company(String user_company) {
        this.user_company = user_company;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public int getCard() {
        return card;
    }

    public void setCard(int card) {
        this.card = card;
    }

    public int getAgreement() {
        return agreement;
    }

    public void setAgreement(int agreement) {
        this.agreement = agreement;
    }

    public int getChat() {
        return chat;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }
}
