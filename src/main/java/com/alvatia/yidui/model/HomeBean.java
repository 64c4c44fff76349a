package com.alvatia.yidui.model;

import java.util.List;

/**
 * Home feed page (index/index): the cards and the advertisements mixed into them.
 */
public class HomeBean {

    /**
     * Cards and advertisements share one type, so both lists merge and compare by the same equals.
     */
    private List<AdvertisementBean> list;
    private List<AdvertisementBean> advertisement;
    /**
     * Read as an int.
     */
    private int number;

    public List<AdvertisementBean> getList() {
        return list;
    }

    public void setList(List<AdvertisementBean> list) {
        this.list = list;
    }

    public List<AdvertisementBean> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(List<AdvertisementBean> advertisement) {
        this.advertisement = advertisement;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * A feed card. label is "1"/"2"/"3"; is_ni 1 means posted anonymously.
     */
    public static class AdvertisementBean {

        private String content;
        private int is_ni;
        private int is_vip;
        private String img;
        private String info_type;
        private String name;
        private String abbreviation;
        private String post;
        /**
         * A String, so compare it with "1", "2" or "3", not with numbers.
         */
        private String label;
        private int uid;
        private int id;
        private int type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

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

        public String getInfo_type() {
            return info_type;
        }

        public void setInfo_type(String info_type) {
            this.info_type = info_type;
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

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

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

        // Pages are merged into the card list by content, so two cards are the same item when
        // their id and type match.
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AdvertisementBean)) return false;
            AdvertisementBean that = (AdvertisementBean) o;
            // Other fields are ignored. A card that came back with changed content but the same id
            // and type counts as a duplicate.
            return id == that.id && type == that.type;
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals. For example, id 5 and type 2 give 31*5+2 = 157.
            return 31 * id + type;
        }
    }
}
