package com.alvatia.yidui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.xdFragment.Fragment1;
import com.alvatia.yidui.activity.xdFragment.Fragment3;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.dialog.NoviceFragmentDialog;
import com.alvatia.yidui.eventbus.EventMessage;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.ADBean;
import com.alvatia.yidui.model.EditAppBean;
import com.alvatia.yidui.model.RongTokenBean;
import com.alvatia.yidui.model.UserInfoBean;
import com.alvatia.yidui.model.UserMessageBean;
import com.alvatia.yidui.model.VersionBean;
import com.alvatia.yidui.utils.AppUtil;
import com.alvatia.yidui.utils.Constant;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.ImageUtils;
import com.alvatia.yidui.utils.MyQueue;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.utils.ScreenPxdpUtils;
import com.alvatia.yidui.utils.StatusBarUtil;
import com.alvatia.yidui.utils.ToastUtil;
import com.alvatia.yidui.utils.Util;
import com.alvatia.yidui.view.GlideCircleTransform;
import com.alvatia.yidui.view.ShareDialog;
import com.alvatia.yidui.widget.CircleImageViews;
import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements RongIM.UserInfoProvider, IUnReadMessageObserver {
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.textView1)
    TextView textView1;

    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.textView2)
    TextView textView2;

    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.textView3)
    TextView textView3;

    @BindView(R.id.image4)
    ImageView image4;
    /*信息数量*/
    @BindView(R.id.textSize)
    TextView textSize;


    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    //***跳转到fragment
    private FragmentManager fragmentManager;
    @BindView(R.id.leftFragment)
    FrameLayout leftFragment;
    @BindView(R.id.userHead)
    CircleImageViews userHead;

    @BindView(R.id.llRadar)
    RelativeLayout llRadar;
    @BindView(R.id.view_spot)
    View view_spot;
    @BindView(R.id.view_spot_invite)
    View view_spot_invite;
    @BindView(R.id.view_spot_left)
    View view_spot_left;
    @BindView(R.id.iv_radar)
    ImageView ivRadar;
    VersionBean versionBean;
    @BindView(R.id.status_bar_bg)
    View statusBarBg;

    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<>();


    public interface MyTouchListener {
        public boolean onTouchEvent(MotionEvent event);
    }


    //广告位存放路径
    private String AD_PATH = Environment.getExternalStorageDirectory() + "/MFAd/";

    /**
     * Returns 0 when the platform has no such dimension, which collapses the status bar spacer.
     */
    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        initRadar();
        String yici = getIntent().getStringExtra("yici");
        Log.e("1555555555","进来了" + yici);
        // The extra "yici" must be present. A missing extra makes equals throw on null, and a
        // value other than "0" or "1" leaves the screen without a fragment manager or status bar
        // sizing.
        if (yici.equals("0")) {

            ViewGroup.LayoutParams layoutParams = statusBarBg.getLayoutParams();
            layoutParams.height = getStatusBarHeight(this);
            statusBarBg.setLayoutParams(layoutParams);

            fragmentManager = getSupportFragmentManager();
            ScreenPxdpUtils.getInstance(this);
            MyQueue.getInstance().startShow();
            AutoUtils.autoSize(leftFragment);
            StatusBarUtil.setTranWhiteText(this);
            //监听融云用户信息和未读消息数
            RongIM.setUserInfoProvider(this, true);
            RongIM.getInstance().addUnReadMessageCountChangedObserver(this, Conversation.ConversationType.PRIVATE);
            // initFragment needs fragmentManager, which is assigned a few lines above. Moving this
            // call earlier would throw a NullPointerException.
            initFragment(new Fragment1());

            if (!Util.getWrite(this, Manifest.permission.RECORD_AUDIO)) {
                ArrayList<String> list = new ArrayList<>();
                list.add(0, Manifest.permission.RECORD_AUDIO);
                list.add(1, Manifest.permission.CAMERA);
                Util.checkAndRequestPermissions(this, list);
            }
            Glide.with(this).load(UserInfoCache.init().getUser().getImg()).error(R.mipmap.radar_head).into(userHead);

            // The flag is written only when the agree button is pressed, so the policy dialog
            // returns on every launch until the user agrees.
            if (!SPUtil.readBoolean("app", "appquanxian", false)) {
                DialogUtil.showIosDialog(this, "服务协议和隐私政策", "请您务必认真阅读本APP《服务协议》和《隐私协议》各项条款,包括但不限于:为了向您提供内容分享等服务,我们需要收集您的设备信息、短信等个人信息.\n您可阅读《服务协议》和《隐私协议》了解详细信息.如您同意协议内容,请点击“同意”开始接受我们的服务.", "", null, "同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtil.write("app", "appquanxian", true);

                    }
                }, false, true, false, 0, 0, true, 3).show();

            }


        } else if (yici.equals("1")) {

            //判断auth 如果不是1 就弹出是否认证框
            if ("1".equals(mUser.getUser().getAu())) {
                ViewGroup.LayoutParams layoutParams = statusBarBg.getLayoutParams();
                layoutParams.height = getStatusBarHeight(this);
                statusBarBg.setLayoutParams(layoutParams);

                fragmentManager = getSupportFragmentManager();
                ScreenPxdpUtils.getInstance(this);
                MyQueue.getInstance().startShow();
                AutoUtils.autoSize(leftFragment);
                StatusBarUtil.setTranWhiteText(this);
                //监听融云用户信息和未读消息数
                RongIM.setUserInfoProvider(this, true);
                RongIM.getInstance().addUnReadMessageCountChangedObserver(this, Conversation.ConversationType.PRIVATE);
                initFragment(new Fragment1());

                if (!Util.getWrite(this, Manifest.permission.RECORD_AUDIO)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(0, Manifest.permission.RECORD_AUDIO);
                    list.add(1, Manifest.permission.CAMERA);
                    Util.checkAndRequestPermissions(this, list);
                }
                Glide.with(this).load(UserInfoCache.init().getUser().getImg()).error(R.mipmap.radar_head).into(userHead);

                if (!SPUtil.readBoolean("app", "appquanxian", false)) {
                    DialogUtil.showIosDialog(this, "服务协议和隐私政策", "请您务必认真阅读本APP《服务协议》和《隐私协议》各项条款,包括但不限于:为了向您提供内容分享等服务,我们需要收集您的设备信息、短信等个人信息.\n您可阅读《服务协议》和《隐私协议》了解详细信息.如您同意协议内容,请点击“同意”开始接受我们的服务.", "", null, "同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtil.write("app", "appquanxian", true);

                        }
                    }, false, true, false, 0, 0, true, 3).show();

                }

            } else {
                ViewGroup.LayoutParams layoutParams = statusBarBg.getLayoutParams();
                layoutParams.height = getStatusBarHeight(this);
                statusBarBg.setLayoutParams(layoutParams);

                fragmentManager = getSupportFragmentManager();
                ScreenPxdpUtils.getInstance(this);
                MyQueue.getInstance().startShow();
                AutoUtils.autoSize(leftFragment);
                StatusBarUtil.setTranWhiteText(this);
                //监听融云用户信息和未读消息数
                RongIM.setUserInfoProvider(this, true);
                RongIM.getInstance().addUnReadMessageCountChangedObserver(this, Conversation.ConversationType.PRIVATE);
                initFragment(new Fragment1());

                if (!Util.getWrite(this, Manifest.permission.RECORD_AUDIO)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(0, Manifest.permission.RECORD_AUDIO);
                    list.add(1, Manifest.permission.CAMERA);
                    Util.checkAndRequestPermissions(this, list);
                }
                Glide.with(this).load(UserInfoCache.init().getUser().getImg()).error(R.mipmap.radar_head).into(userHead);

                if (!SPUtil.readBoolean("app", "appquanxian", false)) {
                    DialogUtil.showIosDialog(this, "服务协议和隐私政策", "请您务必认真阅读本APP《服务协议》和《隐私协议》各项条款,包括但不限于:为了向您提供内容分享等服务,我们需要收集您的设备信息、短信等个人信息.\n您可阅读《服务协议》和《隐私协议》了解详细信息.如您同意协议内容,请点击“同意”开始接受我们的服务.", "", null, "同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtil.write("app", "appquanxian", true);

                        }
                    }, false, true, false, 0, 0, true, 3).show();

                }

                // An unverified user still gets the full setup first, and then this dialog closes
                // the activity on either choice.
                DialogUtil.showIosDialog(this, "", "主人，麻烦您先认证，再发布信息", "残忍拒绝", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, "去认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(PersionMessageActivity.class);
                        finish();
                    }
                }, true, false, 0, 0).show();


            }


        }

    }

    private void initRongIM() {
        RongIM.connect(mUser.getRongToken(), new RongIMClient.ConnectCallbackEx() {
            @Override
            public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {

            }

            @Override
            public void onTokenIncorrect() {
                // token失效时延迟重新获取token
                try {
                    // The retry waits 2.5 seconds before asking for a fresh token. The Handler
                    // binds to the calling thread's looper, so it needs a thread that has one.
                    new Handler().postDelayed(() -> {
                        try {
                            HttpMethod.getRongToken(MainActivity.this, MainActivity.this);
                        } catch (Exception e) {
                        }
                    }, 2500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuccess(String s) {
                Log.d("zzm------", "--onSuccess" + s);
                try {
                    // Uri.parse is given the image URL straight from the cached user, and any
                    // exception in this setup is swallowed.
                    UserInfo rongUser = new UserInfo(mUser.getUser().getId() + "", mUser.getUser().getName(), Uri.parse(mUser.getUser().getImg()));
                    // The current user is set before the cache refresh so that the IM layer
                    // already knows who is signed in when the cache is updated.
                    RongIM.getInstance().setCurrentUserInfo(rongUser);// 先设置当前的用户
                    RongIM.getInstance().refreshUserInfoCache(rongUser);// 再刷新用户信息缓存
                    RongIM.getInstance().enableNewComingMessageIcon(true);
                    RongIM.getInstance().enableUnreadMessageIcon(true);
                } catch (Exception e) {

                }


            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.showToast(errorCode.getMessage() + "");
                Log.d("zzm-----errorCode-", "--errorCode" + errorCode);

            }
        });
    }

    private void initRadar() {
        Animation circle_anim = AnimationUtils.loadAnimation(this, R.anim.rotate_radar);
        LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
        circle_anim.setInterpolator(interpolator);
        ivRadar.startAnimation(circle_anim);  //开始动画
        // The radar overlay is hidden after one second no matter what loads. The try block covers
        // the case where the views are already unusable by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ivRadar.clearAnimation();
                    llRadar.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        }, 1000);

    }

    @Override
    protected void onResume() {
        super.onResume();

        HttpMethod.userLastMessage(this, this);
        // This reconnects on every resume, not only on creation. A token rejection leads to a new
        // token request, and its result calls initRongIM again.
        initRongIM();
        // 获取认证状态
        getAu();

        // The invite dot is only ever hidden here and never shown. The preference key spelling
        // must match the one written in event().
        if (!SPUtils.getInstance().getBoolean("SYSTEM_YSTEM_INVITE", false)) {
            view_spot_invite.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        HttpMethod.getAdvertisin(this, this);
        //获取版本号
        HttpMethod.getVersion(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
    }

    /**
     * The left drawer toggles, so a second tap on the same tab closes it again.
     */
    public void switchLeftState() {
        if (drawerLayout.isDrawerOpen(leftFragment))
            drawerLayout.closeDrawer(leftFragment);
        else
            drawerLayout.openDrawer(leftFragment);
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // Back never closes the activity directly. It only requests the daily stats, and the quit
        // dialog appears once handleResult receives HTTP_EDIT_APP.
        HttpMethod.getEditMsg(this, this);
    }

    /**
     * 弹出是否退出dialog
     *
     * @param success
     * @param defeat
     */
    private void showQuitDialog(String success, String defeat) {
        DialogUtil.showIosDialog(this, "", "报告主人，您今日新增<font color= '#0774E3'>" + success + "</font>条渠\n道，被" + defeat + "%的资友打败！", "直接退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sends the app to the home screen instead of finishing, so this activity and
                // its IM connection stay in the task.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
            }
        }, "拓展渠道", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The share link and text use the current user's id and name, so they need a
                // logged-in user.
                if (mUser.isLogin(MainActivity.this)) {
                    new ShareDialog(MainActivity.this).showDialog("Hi,下载“资资撮合”！资金和项目匹配没那么难，智撮合更懂您，来吧！", "http://h5.share-host.example/H5/down/index?uid=" + mUser.getUserId(), mUser.getUser().getName() + "诚意邀请您下载“资资”，找钱找项目找人脉，共享商机。");

                }
            }
        }, true, true, 0, 0).show();
    }

    @OnClick({R.id.ziliao, R.id.new1, R.id.shouye, R.id.tongxunlu, R.id.wode, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new1:
//                跳转到发布界面
                if (mUser.isLogin(this)) {
                    if ("1".equals(mUser.getUser().getAu())) {
                        jump(AddInfoActivity.class);
                    } else {
                        DialogUtil.showIosDialog(this, "", "主人，麻烦您先认证，再发布信息", "残忍拒绝", null, "去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jump(PersionMessageActivity.class);
                            }
                        }, true, true, 0, 0).show();
                    }
                }
                break;
            case R.id.tv_cancel:

                // Only an is_vip value of exactly 1 opens the search screen. Any other value shows
                // the membership prompt.
                if (mUser.getUser().getIs_vip() == 1) {
                    jump(AllMessageSearchActivity.class);
                } else {
                    showTipDialog(false);

                }
                break;
            case R.id.shouye:
                Log.e("15044979657", "text1");
                // A new Fragment1 instance is created on every tap, so its state is not kept
                // between taps.
                updateFragment(new Fragment1(), false);

                shouye();
                break;
            case R.id.tongxunlu:
                jump(NewMyPeoplePulseActivity.class);
                break;
            case R.id.wode:
                switchLeftState();
                break;
            case R.id.ziliao:
                Log.e("15044979657", "text3");
                jump(Fragment3.class);
                break;
        }
    }

    private void showTipDialog(boolean skip) {
        // With skip set, there is no second button and the dialog is not cancelable. The only
        // caller passes false.
        DialogUtil.showIosDialog(this, "", "主人，您还没有开通会员哦！开通会员尊享 全网信息查询", "我再想想", null, skip ? null : "开通会员", skip ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(VipPayActivity.class);
            }
        }, !skip, true, 0, R.color.text_gold).show();
    }

    private void shouye() {
        textView1.setTextColor(getResources().getColor(R.color.color_B69E4F));
        textView2.setTextColor(getResources().getColor(R.color.f707070));
        textView3.setTextColor(getResources().getColor(R.color.f707070));

        image1.setImageResource(R.mipmap.shouye);
        image2.setImageResource(R.mipmap.tongxunlu1);
        image3.setImageResource(R.mipmap.liaotian);
        image4.setImageResource(R.mipmap.wode11);
    }

    private void tongxun() {
        textView1.setTextColor(getResources().getColor(R.color.f707070));
        textView2.setTextColor(getResources().getColor(R.color.color_B69E4F));
        textView3.setTextColor(getResources().getColor(R.color.f707070));

        image1.setImageResource(R.mipmap.shouye1);
        image2.setImageResource(R.mipmap.tongxunlu);
        image3.setImageResource(R.mipmap.liaotian);
        image4.setImageResource(R.mipmap.wode11);
    }

    private void ziliao() {
        textView1.setTextColor(getResources().getColor(R.color.f707070));
        textView2.setTextColor(getResources().getColor(R.color.f707070));
        textView3.setTextColor(getResources().getColor(R.color.color_B69E4F));

        image1.setImageResource(R.mipmap.shouye1);
        image2.setImageResource(R.mipmap.tongxunlu1);
        image3.setImageResource(R.mipmap.liaotian1);
        image4.setImageResource(R.mipmap.wode11);
    }

    private void wode() {
        textView1.setTextColor(getResources().getColor(R.color.f707070));
        textView2.setTextColor(getResources().getColor(R.color.f707070));
        textView3.setTextColor(getResources().getColor(R.color.f707070));

        image1.setImageResource(R.mipmap.shouye1);
        image2.setImageResource(R.mipmap.tongxunlu1);
        image3.setImageResource(R.mipmap.liaotian);
        image4.setImageResource(R.mipmap.wode1);
    }

    /*************************************
     * 融云绑定userinfo
     * id --用户id
     **************************************/
    @Override
    public UserInfo getUserInfo(String id) {
        UserInfo userInfo = null;
        // The id from the IM layer must be numeric, because parseLong throws on anything else. A
        // local cache miss returns null now and starts a network fetch. The IM layer is then
        // updated through refreshUserInfoCache when that result arrives.
        UserInfoBean infoBean = App.dao.getUserInfoBeanDao().load(Long.parseLong(id));

        if (infoBean != null) {
            userInfo = new UserInfo(infoBean.getUserId() + "", infoBean.getName(), Uri.parse(infoBean.getImg()));
        } else {
            getInfoNameImg(id);
        }
        return userInfo;
    }

    /**
     * 首次启动时加载Fragment
     *
     * @param fragment
     */
    private void initFragment(Fragment fragment) {
        updateFragment(fragment, true);
    }

    /**
     * 每次切换fragment时 更新页面
     *
     * @param fragment
     * @param isAdd
     */
    private void updateFragment(Fragment fragment, boolean isAdd) {
        // replace swaps out whatever occupies the content container, so isAdd has no effect.
        // Adding the first fragment and switching later behave the same way.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 没有用户信息时网络获取
     */
    private void getInfoNameImg(String id) {
        HttpMethod.getUserImg(this, this, id);
    }

    @Override
    public void onhttpSuccess(String result, int requstCode) {
        super.onhttpSuccess(result, requstCode);
        switch (requstCode) {
            case HttpMethod.HTTP_GET_USER_IMG:
                UserInfoBean u = JSONObject.parseObject(result, UserInfoBean.class);
                App.dao.getUserInfoBeanDao().insertOrReplace(u);
                // Each fetched user is stored locally first, so the next getUserInfo call for the
                // same id is answered from the database.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(u.getUserId() + "", u.getName(), Uri.parse(u.getImg())));
                // The user's own fetched profile image is also loaded into the drawer head view.
                if (u.getUserId() == mUser.getUserId()) {
                    Glide.with(this).load(u.getImg()).error(R.mipmap.mine_head).transform(new GlideCircleTransform(this)).into(userHead);
                }
                break;
            case HttpMethod.HTTP_ADVERTISIN_MAP:
                //广告页
                if (TextUtils.isEmpty(result)) {
                    SPUtil.write(this, "AD", "isShow", "false");
                    return;
                } else {
                    //如果非空,立刻保存
                    SPUtil.write(this, "AD", "isShow", "true");
                }
                ADBean adBean = JSONObject.parseObject(result, ADBean.class);
                String oldAD = SPUtil.readString(this, "AD", "AD");
                ADBean oldADBean = null;
//                先获取本地广告
                if (!TextUtils.isEmpty(oldAD)) {
                    oldADBean = JSONObject.parseObject(oldAD, ADBean.class);
                }
//                下载本地没有的广告图
                if (oldADBean == null || !adBean.getImg().equals(oldADBean.getImg())) {//保存广告数据，用于提取
                    SPUtil.write(this, "AD", "AD", result);
//                初始化广告界面数据
                    initAdData(adBean.getImg());
                }
                break;
            case HttpMethod.HTTP_GET_VERSION:
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                versionBean = JSONObject.parseObject(result, VersionBean.class);
                if (versionBean != null) {
                    if (!TextUtils.isEmpty(versionBean.getEdition())) {
                        // Dots are stripped and the remaining digits are read as one integer, so
                        // "2.1.0" becomes 210 and "2.10" becomes 210 too. A version name with any
                        // non-digit other than a dot makes parseInt throw here.
                        int versionCode = Integer.parseInt(AppUtil.getVersionName(this).replaceAll("\\.", ""));
                        int serverVersionCode = Integer.parseInt(versionBean.getEdition().replaceAll("\\.", ""));
                        // Only a strictly higher server number raises the update flag. Equal
                        // numbers fall through and clear isNeedUpdate.
                        if (versionCode < serverVersionCode) {
                            App.getInstance().isNeedUpdate = true;
                            App.getInstance().setVersionBean(versionBean);
                            // Enforce 0 makes the dialog cancelable with the softer button text.
                            // Any other value blocks cancelling.
                            DialogUtil.showIosDialogApk(this, "发现新版本", "主人，最近资资撮合升级啦！界面更加时尚，功能也有了很大改变。<br>主人，赶紧点击“马上升级”，体验不一样的资资吧！", "取消", null, versionBean.getEnforce() == 0 ? "立即更新" : "太好啦，马上升级", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NoviceFragmentDialog instnce = NoviceFragmentDialog.getInstnce(versionBean.getUrl(), versionBean.getEnforce());
                                    // commitAllowingStateLoss lets the update dialog be added even
                                    // after the activity state has been saved, because the click
                                    // can arrive late.
                                    getSupportFragmentManager().beginTransaction().add(instnce, "novicefragment").commitAllowingStateLoss();
                                }
                            }, versionBean.getEnforce() == 0, true, false, 0, 0, false).show();
                        } else {
                            App.getInstance().isNeedUpdate = false;
                        }
                    }
                }
                break;
            case HttpMethod.HTTP_GET_RONGTOKEN:
                  /*获取融云token*/
                RongTokenBean rbean = JSONObject.parseObject(result, RongTokenBean.class);
                if (rbean != null && !TextUtils.isEmpty(rbean.getR_token())) {
                    mUser.setRongToken(rbean.getR_token());
                    initRongIM();
                }
                break;

            case HttpMethod.HTTP_GET_AU:
                /*获得认证状态*/
                if (mUser.isLogin(this)) {
                    mUser.getUser().setAu(result);
                }

                break;

            case HttpMethod.HTTTP_USER_LAST_MESSAGE:
                // An is_read value of 0 means there are unread items, so the drawer dot is shown.
                // Any other value hides it.
                if (JSONObject.parseObject(result, UserMessageBean.class).getIs_read() == 0) {
                    //显示有消息提醒
                    view_spot_left.setVisibility(View.VISIBLE);
                } else {
                    //显示没有消息提醒
                    view_spot_left.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void handleResult(String msg, int code, int callBackCode) {
        super.handleResult(msg, code, callBackCode);
        if (callBackCode == HttpMethod.HTTP_EDIT_APP) {
            EditAppBean bean = JSONObject.parseObject(msg, EditAppBean.class);
            bean.getData().getDay_increase_num();
            // The defeat ratio is scaled to a whole percent and the fraction is dropped. For
            // example, 0.456 becomes 45.
            int defeatPercent = (int) (bean.getData().getDay_is_defeate() * 100.0);
            showQuitDialog(bean.getData().getDay_increase_num() + "", defeatPercent + "");
        }
    }

    /**
     * 加载广告界面图片
     */
    private void initAdData(String url) {
        //先判断目录是否存在,存在就不用去创建
        File adFile = new File(AD_PATH);
        // mkdirs also creates missing parent folders. Its result is not checked, so the download
        // fails later through onError if the folder cannot be made.
        if (!adFile.exists()) {
            adFile.mkdirs();
        }
        // The file is named from the URL, so a new URL produces a new file and the earlier image
        // stays in the folder.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(AD_PATH, ImageUtils.getImgName(url)) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("info: ", "onError :" + e.getMessage());
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                Log.e("info: ", "inProgress" + (int) (progress * 100));
            }

            @Override
            public void onResponse(File file, int id) {
                Log.e("info: ", "onResponse :" + file.getAbsolutePath());
            }
        });

    }

    @Override
    public void onCountChanged(int count) {
        // 总未读数超过机器人会话未读数时显示角标
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, "9", new RongIMClient.ResultCallback<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                LogUtils.i("机器人消息；"+integer +"总消息数量："+ count);
                // Negative counts are ignored, so the badge keeps its last state. When the count
                // for conversation "9" is at least the total, every unread message belongs to that
                // conversation, so the badge is hidden. Otherwise the badge shows the full total,
                // not the difference. For example, a total of 5 with 2 in "9" shows "5".
                if (count >= 0 && integer >= 0) {
                    if (integer >= count) {
                        textSize.setVisibility(View.GONE);
                    } else {
                        textSize.setVisibility(View.VISIBLE);
                        textSize.setText(count + "");
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs these results forwarded so that its login and share callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 获取认证状态
    private void getAu() {
        if (mUser.isLogin(this)) {
            HttpMethod.getAu(this, this);
        }
    }

    @Subscribe
    public void event(EventMessage eventMessage) {
        if (eventMessage.getCode() == Constant.EVENT_XIAODUI_READE_SHOW) {
            // 设置是否显示 个人中心小红点
            SPUtils.getInstance().put("SYSTEM_MESSAGE_SHOW", true);
        } else if (eventMessage.getCode() == 10011) {
            // 设置是否显示邀请伙伴小红点
            SPUtils.getInstance().put("SYSTEM_YSTEM_INVITE", true);
        }
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        // The same listener can be added twice and will then be called twice per event. remove
        // takes out only one copy.
        myTouchListeners.add(listener);
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    /**
     * Every registered listener sees each touch before normal dispatch, and their return values
     * are ignored. Listeners must unregister themselves, or the list keeps them alive.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //事件分发给所有注册了的fragment
        for (MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

}
