package com.alvatia.yidui.model;

import java.util.List;

/**
 * VIP page data (vip/index). state: 0 not applied, 1 approved, 2 pending.
 */
public class VipServiceBean {

    /**
     * Null when the reply has no team array, which is different from an empty list.
     */
    private List<TeamBean> team;
    /**
     * Null when the reply has no user object.
     */
    private UserBean user;
    /**
     * A missing key also reads as 0, so an incomplete reply shows as not applied.
     */
    private int state;
    /**
     * Kept as the reply's text and not parsed here.
     */
    private String expiry_time;

    public List<TeamBean> getTeam() {
        return team;
    }

    public void setTeam(List<TeamBean> team) {
        this.team = team;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public static class TeamBean {

        private String img;
        private String name;
        private String team_type;
        /**
         * Kept as text so that leading zeros and a leading plus sign survive.
         */
        private String phone;
        private String wei;
        private String email;
        private String address;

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

        public String getTeam_type() {
            return team_type;
        }

        public void setTeam_type(String team_type) {
            this.team_type = team_type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWei() {
            return wei;
        }

        public void setWei(String wei) {
            this.wei = wei;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class UserBean {

        private String img;
        private String name;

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
    }
}
