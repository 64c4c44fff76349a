package com.alvatia.yidui.app;

/**
 * 登录用户（登录、注册接口返回，由 UserInfoCache 保存）
 */
public class User {

    /**
     * fastjson maps fields through these getters and setters. Renaming them changes the stored
     * JSON, and users saved under the old names would no longer load.
     */
    private int id;
    private String name;
    private String img;
    /** "1" 已认证 */
    private String au;
    private int is_vip;
    private String type;
    /** 融云 token */
    private String r_token;
    /** 接口 token */
    private String token;
    private int user_is_new;
    private int phone_is_new;
    private int bind_result;

    /**
     * The no-argument constructor is used by JSON.parseObject when the saved user is read back.
     */
    public User() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAu() {
        return au;
    }

    public void setAu(String au) {
        this.au = au;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getR_token() {
        return r_token;
    }

    public void setR_token(String r_token) {
        this.r_token = r_token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUser_is_new() {
        return user_is_new;
    }

    public void setUser_is_new(int user_is_new) {
        this.user_is_new = user_is_new;
    }

    public int getPhone_is_new() {
        return phone_is_new;
    }

    public void setPhone_is_new(int phone_is_new) {
        this.phone_is_new = phone_is_new;
    }

    public int getBind_result() {
        return bind_result;
    }

    public void setBind_result(int bind_result) {
        this.bind_result = bind_result;
    }
}
