package com.alvatia.yidui.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alvatia.yidui.utils.SPUtil;

/**
 * 登录状态与当前用户，保存在 SharedPreferences（文件 FILE）里，重启后仍在。
 * getUser() 在未登录时返回空的 User。
 */
public class UserInfoCache {

    private static final String FILE = "user_info";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_RONG_TOKEN = "rong_token";
    private static final String KEY_FIRST = "first";

    private static UserInfoCache instance;

    private final Context context;
    private User user;

    private UserInfoCache(Context context) {
        this.context = context;
    }

    public static UserInfoCache init() {
        // One cache per Application instance.
        if (instance == null || instance.context != App.getInstance()) {
            instance = new UserInfoCache(App.getInstance());
        }
        return instance;
    }

    public User getUser() {
        // The user is loaded lazily from preferences. If nothing is saved, the result is an empty
        // User with id 0, so getUserId returns 0 when logged out.
        if (user == null) {
            String json = SPUtil.readString(context, FILE, KEY_USER);
            if (!TextUtils.isEmpty(json)) {
                user = JSON.parseObject(json, User.class);
            }
            if (user == null) {
                user = new User();
            }
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        // A null user is saved as "", so the next getUser after a restart returns an empty User.
        SPUtil.write(context, FILE, KEY_USER, user == null ? "" : JSON.toJSONString(user));
    }

    public int getUserId() {
        return getUser().getId();
    }

    public String getUserToken() {
        return getUser().getToken();
    }

    /**
     * 1 已登录，0 未登录
     */
    public int isLogin() {
        return SPUtil.readInt(context, FILE, KEY_LOGIN);
    }

    public void setLogin(int login) {
        SPUtil.write(context, FILE, KEY_LOGIN, login);
    }

    public boolean isLoginBoolean() {
        return isLogin() == 1;
    }

    /**
     * 是否已登录；未登录时返回 false，不做别的
     */
    public boolean isLogin(Context context) {
        return isLoginBoolean();
    }

    public boolean isLogin(Fragment fragment) {
        return isLoginBoolean();
    }

    public String getRongToken() {
        return SPUtil.readString(context, FILE, KEY_RONG_TOKEN);
    }

    public void setRongToken(String token) {
        SPUtil.write(context, FILE, KEY_RONG_TOKEN, token);
    }

    /**
     * 是否第一次打开应用
     */
    public boolean isFirst() {
        return SPUtil.readBoolean(context, FILE, KEY_FIRST, true);
    }

    public void setFirst(boolean first) {
        SPUtil.write(context, FILE, KEY_FIRST, first);
    }

    public void setUserVip(int isVip) {
        // The user is changed and then written back through setUser, so the change survives a
        // restart.
        User u = getUser();
        u.setIs_vip(isVip);
        setUser(u);
    }

    /**
     * 退出登录：清除用户、登录状态和融云 token（isFirst 保留）
     */
    public void clearUser() {
        // Clearing the cached user makes the next getUser read the saved "" and return an empty
        // User.
        user = null;
        SPUtil.write(context, FILE, KEY_USER, "");
        SPUtil.write(context, FILE, KEY_LOGIN, 0);
        SPUtil.write(context, FILE, KEY_RONG_TOKEN, "");
    }
}
