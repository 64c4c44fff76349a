package com.alvatia.yidui.model;

import java.util.List;

/**
 * A user's home page (center/center, encounter_match/matching_user).
 */
public class MainPageBean {

    /**
     * Field names are the JSON keys, so misspelt names like macth_rules must stay as they are.
     */
    private FindBean find;
    private List<InformationBean> information;
    private List<LabelBean> label;
    /**
     * be_sub, is_sub and is_contact are int flags kept apart. One does not imply another here.
     */
    private int be_sub;
    private int is_sub;
    private int is_contact;
    private int number;
    /**
     * report_state and is_arrears are ints, like the fields of the same name in CheckUserInfo.
     */
    private int report_state;
    private int is_arrears;
    private int is_matched_user;
    private int is_match_state;
    /**
     * Kept as text.
     */
    private String macth_rules;

    public FindBean getFind() {
        return find;
    }

    public void setFind(FindBean find) {
        this.find = find;
    }

    public List<InformationBean> getInformation() {
        return information;
    }

    public void setInformation(List<InformationBean> information) {
        this.information = information;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public int getBe_sub() {
        return be_sub;
    }

    public void setBe_sub(int be_sub) {
        this.be_sub = be_sub;
    }

    public int getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(int is_sub) {
        this.is_sub = is_sub;
    }

    public int getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(int is_contact) {
        this.is_contact = is_contact;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getReport_state() {
        return report_state;
    }

    public void setReport_state(int report_state) {
        this.report_state = report_state;
    }

    public int getIs_arrears() {
        return is_arrears;
    }

    public void setIs_arrears(int is_arrears) {
        this.is_arrears = is_arrears;
    }

    public int getIs_matched_user() {
        return is_matched_user;
    }

    public void setIs_matched_user(int is_matched_user) {
        this.is_matched_user = is_matched_user;
    }

    public int getIs_match_state() {
        return is_match_state;
    }

    public void setIs_match_state(int is_match_state) {
        this.is_match_state = is_match_state;
    }

    public String getMacth_rules() {
        return macth_rules;
    }

    public void setMacth_rules(String macth_rules) {
        this.macth_rules = macth_rules;
    }

    /**
     * The viewed user's own details, nested under "find".
     */
    public static class FindBean {

        private String img;
        private String name;
        private String user_type;
        private int is_vip;
        private String company;
        private String abbreviation;
        private String post;
        /**
         * phone and hide_phone are separate fields. Pick by context which one to show.
         */
        private String phone;
        private String hide_phone;
        private String wei;
        /**
         * sub_total_num and zi_number are Strings, not ints, despite holding counts or numbers.
         */
        private String sub_total_num;
        private String residence;
        private String zi_number;
        private String desc;
        /**
         * The only numeric id of the user in this object.
         */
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

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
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

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHide_phone() {
            return hide_phone;
        }

        public void setHide_phone(String hide_phone) {
            this.hide_phone = hide_phone;
        }

        public String getWei() {
            return wei;
        }

        public void setWei(String wei) {
            this.wei = wei;
        }

        public String getSub_total_num() {
            return sub_total_num;
        }

        public void setSub_total_num(String sub_total_num) {
            this.sub_total_num = sub_total_num;
        }

        public String getResidence() {
            return residence;
        }

        public void setResidence(String residence) {
            this.residence = residence;
        }

        public String getZi_number() {
            return zi_number;
        }

        public void setZi_number(String zi_number) {
            this.zi_number = zi_number;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Items of "information", each a text with its time as sent.
     */
    public static class InformationBean {

        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Each label holds only a name.
     */
    public static class LabelBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
