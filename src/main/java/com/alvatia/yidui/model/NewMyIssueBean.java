package com.alvatia.yidui.model;

/**
 * A published item (search results, history, own releases). type: 1/2 text, 3 comment,
 * 4 voice. state is the client's playing flag.
 */
public class NewMyIssueBean {

    private int id;
    /**
     * Only 1 to 4 are named; a missing key reads as 0, which is none of those kinds.
     */
    private int type;
    private String type_mark;
    /**
     * This content is separate from info.content; the reply carries both and they can differ.
     */
    private String content;
    /**
     * The reply does not carry this, so every freshly parsed item starts at 0 until the client
     * sets it.
     */
    private int state;
    /**
     * Null when the reply has no info object, so read its fields only after a null check.
     */
    private InfoBean info;
    /**
     * Null when the reply has no user_data object, so read its fields only after a null check.
     */
    private UserDataBean user_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_mark() {
        return type_mark;
    }

    public void setType_mark(String type_mark) {
        this.type_mark = type_mark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserDataBean user_data) {
        this.user_data = user_data;
    }

    /**
     * Details nested under info. A missing key leaves an int at 0 and a String at null.
     */
    public static class InfoBean {

        private String content;
        private String user_name;
        private String user_company;
        private int photo;
        private int card;
        private int agreement;
        private int chat;
        private String title;
        /**
         * Kept as the reply's text and never parsed here.
         */
        private String add_time;
        private int expiry;
        private int be_sub;
        private int uid;
        /**
         * This is a String while the flags around it are ints, so a missing voice is null rather
         * than 0.
         */
        private String voice;
        private int look_num;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_company() {
            return user_company;
        }

        public void setUser_company(String user_company) {
            this.user_company = user_company;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getExpiry() {
            return expiry;
        }

        public void setExpiry(int expiry) {
            this.expiry = expiry;
        }

        public int getBe_sub() {
            return be_sub;
        }

        public void setBe_sub(int be_sub) {
            this.be_sub = be_sub;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public int getLook_num() {
            return look_num;
        }

        public void setLook_num(int look_num) {
            this.look_num = look_num;
        }
    }

    /**
     * Author data under user_data. Its type is a String, unlike the outer int type, so the two are
     * not interchangeable.
     */
    public static class UserDataBean {

        private int is_ni;
        private int is_vip;
        private String img;
        private String type;
        private String name;
        private String abbreviation;
        private String post;
        private int is_contact;

        public int getIs_ni() {
            return is_ni;
        }

        public void setIs_ni(int is_ni) {
            this.is_ni = is_ni;
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public int getIs_contact() {
            return is_contact;
        }

        public void setIs_contact(int is_contact) {
            this.is_contact = is_contact;
        }
    }
}
