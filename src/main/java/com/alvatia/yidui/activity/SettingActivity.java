/*
 * Builds the customer service and settings screen. initView gives each SettingItemView its icon,
 * title and click listener. initData sends two requests whose replies arrive in onhttpSuccess
 * under their request codes. The server-info reply fills uidBean and then asks RongIMClient for
 * the unread count and the latest message of the private conversation with that uid. onClick sends
 * each tap to a dialog, a web page, another activity or the IM chat. The avatar and chat-row taps
 * do nothing until uidBean is loaded, and logout clears the local user, push, analytics and IM
 * state.
 */
package com.alvatia.yidui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.dialog.NoviceFragmentDialog;
import com.alvatia.yidui.eventbus.EventMessage;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.UserMessageBean;
import com.alvatia.yidui.model.VersionBean;
import com.alvatia.yidui.utils.AppManager;
import com.alvatia.yidui.utils.AppUtil;
import com.alvatia.yidui.utils.Constant;
import com.alvatia.yidui.utils.DataCleanManager;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.view.SettingItemView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivLeft;
    TextView tvLeft;
    LinearLayout leftLL;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    LinearLayout rightLL;
    SettingItemView settingMyAttestation;
    SettingItemView settingMyGbmessage;
    SettingItemView settingMyData;
    SettingItemView setting_version;
    SettingItemView setting_about_us;
    ImageView img;
    TextView tv_setting_name;
    LinearLayout rl_seeting_message;
    TextView tv_login_out;

    TextView tv_setting_last_message;
    View view_setting_red_im;
    View line;

    SettingItemView user_agreement;
    SettingItemView privacy_protocol;
    SettingItemView settingMyUpdatePhone;
    SettingItemView settingMyUpdatePw;
    /**
     * This is the account whose avatar, name and private IM conversation the screen shows. It
     * stays null until the HTTTP_GET_SERVER_INFO reply is parsed.
     */
    private UidBean uidBean;
    View view_setting_red;
    LinearLayout ll_setting_message;
    TextView tv_message;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        leftLL.setOnClickListener(this);
        tvTitle.setText("客服中心");
        SPUtil.readBoolean("app", "auditshielding", false);

        rl_seeting_message.setOnClickListener(this);
        ll_setting_message.setOnClickListener(this);
        img.setOnClickListener(this);
        settingMyAttestation.setLeftDrabale(R.mipmap.kefu_icon_1);
        settingMyAttestation.setTitleText(R.string.speed_help);
        settingMyAttestation.setOnClickListener(this);

        settingMyGbmessage.setLeftDrabale(R.mipmap.kefu_icon_3);
        settingMyGbmessage.setTitleText(R.string.feedback);
        settingMyGbmessage.setOnClickListener(this);

        settingMyData.setTitleText(R.string.data_and_catch);
        settingMyData.setLeftDrabale(R.mipmap.kefu_icon_4);
        settingMyData.setOnClickListener(this);

        setting_version.setTitleText(R.string.dqbb);
        setting_version.setLeftDrabale(R.mipmap.kefu_icon_6);
        // The same App flag decides, in onClick, whether the version row opens the upgrade dialog
        // or the "already latest" dialog.
        if (App.getInstance().isNeedUpdate) setting_version.setNewViewVisibility(true);
        setting_version.setOnClickListener(this);

        // For example, a versionName of 2.3.1 is shown as "V2.3.1".
        setting_version.setRightText("V" + AppUtil.getVersionName(this));

        setting_about_us.setTitleText(R.string.gywm);
        setting_about_us.setLeftDrabale(R.mipmap.kefu_icon_7);
        setting_about_us.setOnClickListener(this);

        privacy_protocol.setTitleText("隐私协议");
        privacy_protocol.setLeftDrabale(R.mipmap.privacy);
        privacy_protocol.setOnClickListener(this);

        user_agreement.setTitleText("用户协议");
        user_agreement.setLeftDrabale(R.mipmap.user_agreement);
        user_agreement.setOnClickListener(this);

        // Cache size is computed here on the UI thread. If it throws, the stack trace is printed
        // and the row keeps no right-side text.
        try {
            settingMyData.setRightText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        settingMyUpdatePhone.setLeftDrabale(R.mipmap.kefu_icon_5);
        settingMyUpdatePhone.setTitleText(R.string.update_telephone);
        settingMyUpdatePhone.setOnClickListener(this);
        settingMyUpdatePw.setTitleText(R.string.update_pw);
        settingMyUpdatePw.setOnClickListener(this);

        tv_login_out.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Replies come back to onhttpSuccess as request codes HTTTP_USER_LAST_MESSAGE and
        // HTTTP_GET_SERVER_INFO.
        HttpMethod.userLastMessage(this, this);
        HttpMethod.getServerInfo(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.setting_my_attestation:
                //加速帮助
                if ("1".equals(mUser.getUser().getAu())) {
                    jump(BangBangActivity.class);
                } else
                    DialogUtil.showIosDialog(this, "", "主人，麻烦您先认证，才能使用", "残忍拒绝"
                            , null, "去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    jump(PersionMessageActivity.class);
                                }
                            }, true, true, 0, 0).show();

                break;
            case R.id.setting_my_gbmessage:
                //意见反馈
                jump(FeedbackActivity.class);
                break;
            case R.id.setting_my_data:
                //数据和缓存
                DialogUtil.showIosDialog(this, "提示", "是否清理缓存", "取消", null, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        // After clearing, the label is set to "0K" directly instead of measuring
                        // the cache again.
                        settingMyData.setRightText("0K");
                        toast("清理成功");
                    }
                }, true, true, 0, 0).show();
                break;
            case R.id.setting_version:
                //当前版本
                if (App.getInstance().isNeedUpdate) {

                    // Enforce 0 selects the "立即更新" label, and any other value selects "太好啦，马上升级".
                    // The same test supplies the first boolean argument of showIosDialogApk.
                    final VersionBean versionBean = App.getInstance().getVersionBean();

                    DialogUtil.showIosDialogApk(this, "发现新版本", "主人，最近资资撮合升级啦！界面更加时尚，功能也有了很大改变。<br>主人，赶紧点击“马上升级”，体验不一样的资资吧！", "取消", null, versionBean.getEnforce() == 0 ? "立即更新" : "太好啦，马上升级", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The update fragment receives the download url and the enforce value.
                            // commitAllowingStateLoss keeps the transaction from throwing if the
                            // activity state has already been saved.
                            NoviceFragmentDialog instnce = NoviceFragmentDialog.getInstnce(versionBean.getUrl(), versionBean.getEnforce());
                            getSupportFragmentManager().beginTransaction().add(instnce, "novicefragment").commitAllowingStateLoss();
                        }
                    }, versionBean.getEnforce() == 0, true, false, 0, 0, false).show();
                } else {
                    DialogUtil.showIosDialog(this, "", "当前应用已是最新版本", "确定", null, "", null, false, true, 0, 0).show();
                }
                break;
            case R.id.setting_about_us:
                //关于我们
                Intent aboutUsIntent = new Intent(this, WebViewActivity.class);
                aboutUsIntent.putExtra("url", "http://api.sample-app.example/html/about_as.html");
                aboutUsIntent.putExtra("title", "关于我们");
                startActivity(aboutUsIntent);
                break;
            case R.id.img:
                //个人主页
                Bundle bundle = new Bundle();
                // uidBean is set only after the HTTTP_GET_SERVER_INFO reply, so a tap before it
                // arrives does nothing.
                if (uidBean == null) break;
                bundle.putInt("userId", uidBean.getUid());
                jump(MyMainPageActivity.class, bundle);
                break;
            case R.id.rl_seeting_message:
                // The red dot is hidden and the event is posted before the chat opens. The chat
                // target id is the uid as a string, so uid 42 becomes "42".
                if (uidBean == null) break;
                view_setting_red_im.setVisibility(View.GONE);
                // Event code EVENT_XIAODUI_READE_HIDE lets other screens refresh their unread badges.
                EventBus.getDefault().post(new EventMessage(Constant.EVENT_XIAODUI_READE_HIDE));
                RongIM.getInstance().startPrivateChat(this, uidBean.getUid() + "", uidBean.getName());
                break;
            case R.id.ll_setting_message:
                view_setting_red.setVisibility(View.GONE);
                // The flag is written to SPUtils, so it persists after this screen closes, unlike
                // the dot that the previous line hides.
                SPUtils.getInstance().put("SYSTEM_MESSAGE_SHOW", false);
                EventBus.getDefault().post(new EventMessage(Constant.EVENT_XIAODUI_READE_HIDE));
                jump(SystemMessageActivity.class);
                break;
            case R.id.tv_login_out:
                DialogUtil.showIosDialog(SettingActivity.this, "", "主人，您要退出登录吗?<br>其他资友找您谈生意，您<br>就收不到信息咯！", "残忍退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs only when the "残忍退出" button is pressed. It clears the local user,
                        // removes the push alias and tags, signs off analytics, opens the login
                        // screen and logs out of RongIM. It then asks AppManager to finish the
                        // other activities, passing NewLoginActivity.class.
                        mUser.clearUser();
                        JPushInterface.deleteAlias(SettingActivity.this, 111);
                        JPushInterface.cleanTags(SettingActivity.this, 121);
                        MobclickAgent.onProfileSignOff();
                        jump(NewLoginActivity.class);
                        RongIM.getInstance().logout();
                        AppManager.getAppManager().finishOthersActivity(NewLoginActivity.class);
                    }
                }, "我再想想", null, true, true, 0, 0).show();
                break;
            case R.id.user_agreement:
                Intent userIntent = new Intent(this, WebViewActivity.class);
                userIntent.putExtra("url", "http://api.sample-app.example/html/Privacy.html");
                userIntent.putExtra("title", "用户协议");
                startActivity(userIntent);
                break;
            case R.id.privacy_protocol:
                Intent prIntent = new Intent(this, WebViewActivity.class);
                prIntent.putExtra("url", "http://h5.sample-app.example/privacy.html");
                prIntent.putExtra("title", "隐私协议");
                startActivity(prIntent);
                break;
            case R.id.setting_my_update_phone:
                jump(UpdatePhoneActivity.class);
                break;
            case R.id.setting_my_update_pw:
                Bundle forget = new Bundle();
                forget.putString("forget", "forget");
                jump(UpdatePasswordActivity.class, forget);
                break;
        }
    }

    @Override
    public void onhttpSuccess(String response, int requestCode) {
        // The base handling runs first, and then each known request code updates its own part of
        // the screen. Codes not listed here are ignored.
        super.onhttpSuccess(response, requestCode);
        switch (requestCode) {
            // HTTTP_USER_LAST_MESSAGE is the latest system message; is_read 0 shows the red dot.
            case HttpMethod.HTTTP_USER_LAST_MESSAGE:
                UserMessageBean userMessageBean = JSONObject.parseObject(response, UserMessageBean.class);
                if (userMessageBean != null) {
                    if (userMessageBean.getIs_read() == 0) {
                        view_setting_red.setVisibility(View.VISIBLE);
                    } else {
                        view_setting_red.setVisibility(View.GONE);
                    }
                    // The content is shown whatever the read state is. A reply that parses to null
                    // leaves both the dot and the text unchanged.
                    tv_message.setText(userMessageBean.getContent());
                }
                break;
            case HttpMethod.HTTTP_GET_SERVER_INFO:
                // The parsed object replaces any earlier uidBean, which enables the avatar and
                // chat-row taps from this point on.
                uidBean = JSONObject.parseObject(response, UidBean.class);
                // Error, placeholder and fallback all use the same default avatar, so a failed
                // load, a load still in progress or a null image URL each show it.
                Glide.with(this)
                        .load(uidBean.getImg())
                        .error(R.mipmap.morentouxiang)//设置错误图片
                        .placeholder(R.mipmap.morentouxiang)//设置占位图片
                        .fallback(R.mipmap.morentouxiang)
                        .into(img);
                tv_setting_name.setText(uidBean.getName());
                // A count above zero shows the IM red dot, and zero hides it. onError leaves the
                // dot as it was.
                RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, uidBean.getUid() + "", new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (integer > 0) {
                            //有要查看的未读消息
                            view_setting_red_im.setVisibility(View.VISIBLE);
                        } else {
                            //没有要查看的未读消息
                            view_setting_red_im.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });

                // A null conversation shows "暂无消息". For a private conversation, the first
                // searchable word of the latest message is shown. Any exception on the way, such
                // as a missing message or an empty word list, falls back to "暂无消息".
                RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, uidBean.getUid() + "", new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        if (conversation == null) {
                            tv_setting_last_message.setText("暂无消息");
                        } else {

                            // Conversation types other than PRIVATE leave the last-message text
                            // unchanged.
                            switch (conversation.getConversationType()) {
                                case PRIVATE:
                                    try {
                                        MessageContent latestMessage = conversation.getLatestMessage();
                                        tv_setting_last_message.setText(latestMessage.getSearchableWord().get(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        tv_setting_last_message.setText("暂无消息");
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });

                break;
        }
    }
}
