package com.alvatia.yidui.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Cached name and avatar of an IM user (login/user_img), stored in USER_INFO_BEAN keyed by the
 * user id.
 */
@Entity
public class UserInfoBean {

    @Id
    private Long userId;
    private String name;
    private String img;

    @Generated(hash = -1877591965)
    public UserInfoBean(Long userId, String name, String img) {
        this.userId = userId;
        this.name = name;
        this.img = img;
    }

    @Generated(hash = -1861961067)
    public UserInfoBean() {
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
