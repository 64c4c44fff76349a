package com.alvatia.yidui.app;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.alvatia.yidui.greendao.DaoMaster;
import com.alvatia.yidui.greendao.DaoSession;
import com.alvatia.yidui.model.VersionBean;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class App extends Application {

    /**
     * This is set in onCreate, so getInstance returns null before the Application is created.
     */
    private static App instance;

    /** greenDAO 会话（数据库 DB_NAME） */
    public static DaoSession dao;

    private static final String DB_NAME = "yidui.db";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "yidui";

    /** 服务器有新版本 */
    public boolean isNeedUpdate;
    /** 登录后需要连接融云 */
    public boolean isNeedConnect;

    private VersionBean versionBean;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version goes
        // up, so local data is lost on such an upgrade.
        dao = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // RongIM must be initialised here, before any RongIM.getInstance call such as the one in
        // refreshUserInfo.
        RongIM.init(this);
    }

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    /**
     * 用 UserInfoCache 里的用户刷新融云的当前用户信息
     */
    public void refreshUserInfo() {
        UserInfoCache cache = UserInfoCache.init();
        // Does nothing when logged out.
        if (!cache.isLoginBoolean()) return;
        User user = cache.getUser();
        String img = user.getImg();
        // An empty image gives a null portrait instead of parsing an empty Uri.
        UserInfo userInfo = new UserInfo(user.getId() + "", user.getName(), TextUtils.isEmpty(img) ? null : Uri.parse(img));
        // Both the current user and RongIM's cache are set, so the user's own chat views and
        // cached entries show the new name and image.
        RongIM.getInstance().setCurrentUserInfo(userInfo);
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }
}
