/*
 * Drives an account screen. onResume requests the latest-message state, applies the
 * "auditshielding" preference to the VIP and order entries, then fills avatar, name and badge from
 * mUser. The red dot view_spot_left is set from the user-last-message response and can also be
 * flipped by EventBus messages. Clicks routed from the binding class open the profile or login
 * screen depending on login state; every other entry first has to pass mUser.isLogin(this).
 * shareDialog, created in initData, must exist before the recommend entry is clicked.
 */
package com.alvatia.yidui.activity.xdFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.MatchingSettingActivity;
import com.alvatia.yidui.activity.MoneyCenterActivity;
import com.alvatia.yidui.activity.MyAttentionActivity;
import com.alvatia.yidui.activity.MyIssueActivity;
import com.alvatia.yidui.activity.MyMainPageActivity;
import com.alvatia.yidui.activity.PersionMessageActivity;
import com.alvatia.yidui.activity.SettingActivity;
import com.alvatia.yidui.activity.VipActivity;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.eventbus.EventMessage;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.UserMessageBean;
import com.alvatia.yidui.utils.Constant;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.view.CircleImageView;
import com.alvatia.yidui.view.ShareDialog;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的界面
 */
public class Fragment4 extends BaseActivity {

    CircleImageView ivBg;
    CircleImageView ivIcon;
    RelativeLayout rlInfo;
    TextView tvName;
    ImageView ivVip;
    TextView tvVip1;
    TextView tvOrder1;
    RelativeLayout rlName;
    View view_spot_left;
    ImageView iv_home_img;

    ShareDialog shareDialog;

    private void initUserInfo() {
        // When logged out iv_home_img is reset to the default head.
        if (mUser.isLoginBoolean()) {
            // Glide shows mine_head while loading and on failure; dontAnimate skips the
            // transition.
            Glide.with(Fragment4.this).load(mUser.getUser().getImg()).placeholder(R.mipmap.mine_head).error(R.mipmap.mine_head).dontAnimate().into(iv_home_img);
            tvName.setText(mUser.getUser().getName());
            // is_vip 0 hides the badge; this runs after onResume's audit check, which keeps the
            // badge hidden.
            ivVip.setVisibility(mUser.getUser().getIs_vip() == 0 || SPUtil.readBoolean("app", "auditshielding", false) ? View.GONE : View.VISIBLE);
        } else {
            iv_home_img.setImageResource(R.mipmap.mine_head);
            // This branch leaves ivVip alone, so it keeps whatever visibility onResume just gave
            // it.
            tvName.setText("\u672a\u767b\u5f55");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        HttpMethod.userLastMessage(this, this);
        // The flag is read from the "app" preferences and defaults to false; true hides the VIP
        // label, badge and order label, while false shows all three, after which initUserInfo may
        // hide the badge again.
        if (SPUtil.readBoolean("app", "auditshielding", false)) {
            tvVip1.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            tvOrder1.setVisibility(View.GONE);
        } else {
            tvVip1.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
            tvOrder1.setVisibility(View.VISIBLE);
        }

        initUserInfo();
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment4);
    }

    @Override
    public void initData() {
        // Must run before any tv_recommend click, which calls showDialog on this field.
        shareDialog = new ShareDialog(this);

    }

    @Override
    public void onhttpSuccess(String msg, int requestCode) {
        super.onhttpSuccess(msg, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTTP_USER_LAST_MESSAGE:
                UserMessageBean userMessageBean = JSONObject.parseObject(msg, UserMessageBean.class);
                int is_read = userMessageBean.getIs_read();
                // An is_read of 0 shows the dot; any other value hides it.
                if (is_read == 0) {
                    view_spot_left.setVisibility(View.VISIBLE);
                } else {
                    view_spot_left.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_img:
            case R.id.rl_info://个人中心
            case R.id.rl_name:
            case R.id.tv_name:
                // These four ids share one branch: logged in with getAu() equal to "1" opens
                // MyMainPageActivity, any other au opens PersionMessageActivity, and logged out
                // opens NewLoginActivity. This branch checks isLoginBoolean, while the cases below
                // use isLogin(this).
                if (mUser.isLoginBoolean()) {
                    if ("1".equals(mUser.getUser().getAu())) {
                        jump(MyMainPageActivity.class);
                    } else {
                        jump(PersionMessageActivity.class);
                    }
                } else {
                    jump(NewLoginActivity.class);
                }
                break;

            // Each remaining case acts only when mUser.isLogin(this) returns true.
            case R.id.tv_vip://vip身份
                if (mUser.isLogin(this)) {
                    jump(VipActivity.class);
                }
                break;
            case R.id.tv_matching://匹配设置
                if (mUser.isLogin(this)) {
                    jump(MatchingSettingActivity.class);
                }
                break;
            case R.id.tv_recommend://推荐平台
                if (mUser.isLogin(this)) {
                    // The texts are fixed strings. The link appends mUser.getUserId() as the uid
                    // parameter, and the description is prefixed with the user's name.
                    shareDialog.showDialog("Hi,\u4e0b\u8f7d\u201c\u8d44\u8d44\u64ae\u5408\u201d\uff01\u8d44\u91d1\u548c\u9879\u76ee\u5339\u914d\u6ca1\u90a3\u4e48\u96be\uff0c\u667a\u64ae\u5408\u66f4\u61c2\u60a8\uff0c\u6765\u5427\uff01", "http://h5.invite.example/H5/down/index?uid=" + mUser.getUserId(), mUser.getUser().getName() + "\u8bda\u610f\u9080\u8bf7\u60a8\u4e0b\u8f7d\u201c\u8d44\u8d44\u201d\uff0c\u627e\u94b1\u627e\u9879\u76ee\u627e\u4eba\u8109\uff0c\u5171\u4eab\u5546\u673a\u3002");
                }
                break;
            case R.id.tv_order://钱包
                if (mUser.isLogin(this)) {
                    jump(MoneyCenterActivity.class);
                }
                break;
            case R.id.tv_follow://我的关注
                if (mUser.isLogin(this)) {
                    jump(MyAttentionActivity.class);
                }
                break;
            case R.id.tv_release://我的发布
                if (mUser.isLogin(this)) {
                    jump(MyIssueActivity.class);
                }
                break;
            case R.id.tv_setting://设置
                if (mUser.isLogin(this)) {
                    jump(SettingActivity.class);
                }
                break;
        }
    }

    @Subscribe
    public void event(EventMessage eventMessage) {
        // Only the hide and show codes change the dot; EVENT_XIAODUI_GET_READ_NUM is accepted and
        // ignored, and any other code does nothing.
        if (eventMessage.getCode() == Constant.EVENT_XIAODUI_READE_HIDE) {
            view_spot_left.setVisibility(View.GONE);
        } else if (eventMessage.getCode() == Constant.EVENT_XIAODUI_READE_SHOW) {
            view_spot_left.setVisibility(View.VISIBLE);
        } else if (eventMessage.getCode() == Constant.EVENT_XIAODUI_GET_READ_NUM) {
        } else if (eventMessage.getCode() == Constant.EVENT_XIAODUI_READE_SHOW) {
            view_spot_left.setVisibility(View.VISIBLE);
        }
    }

}
