/*
 * Drives the home screen's left-hand menu: it shows the current user's avatar, name and VIP badge,
 * shows a dot for unread messages, and sends each menu tap to another screen. On every resume it
 * requests the user's latest message status, applies the "auditshielding" preference to the VIP
 * and balance entries, and then fills in the user info. The server reply reaches onhttpSuccess and
 * toggles the dot, which event-bus messages can also show or hide. The view fields are assigned by
 * HomeLeftFragment_ViewBinding, which also routes every bound click into onViewClicked.
 */
package com.alvatia.yidui.fragment;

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
import com.alvatia.yidui.base.BaseFragment;
import com.alvatia.yidui.eventbus.EventMessage;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.UserMessageBean;
import com.alvatia.yidui.utils.Constant;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.view.CircleImageView;
import com.alvatia.yidui.view.ShareDialog;

import org.greenrobot.eventbus.Subscribe;

public class HomeLeftFragment extends BaseFragment {

    CircleImageView ivBg;
    CircleImageView ivIcon;
    RelativeLayout rlInfo;
    TextView tvName;
    ImageView ivVip;
    TextView tvVip;
    TextView tvMatching;
    TextView tvRecommend;
    TextView tvOrder;
    TextView tvFollow;
    TextView tvRelease;
    TextView tvSetting;
    RelativeLayout rlName;
    ImageView iv_home_img;
    View view_spot_left;
    /**
     * Created once in initWidget and reused for every share tap, so the recommend branch of
     * onViewClicked relies on initWidget having run first.
     */
    ShareDialog shareDialog;

    @Override
    public int getViewId() {
        return R.layout.fragment_home_left;
    }

    @Override
    public void initData() {

    }

    /**
     * Only the share dialog is built here; the view fields are already set by the generated
     * binding, and the user-dependent content is filled in on each onResume.
     */
    @Override
    public void initWidget(View view) {
        shareDialog = new ShareDialog(getActivity());
    }

    /**
     * When logged in, Glide loads the avatar URL and shows the default head image while loading
     * and on error. The logged-out branch resets the image and name but leaves ivVip untouched, so
     * the badge keeps whatever visibility onResume gave it.
     */
    private void initUserInfo() {
        if (mUser.isLoginBoolean()) {
            Glide.with(this).load(mUser.getUser().getImg())
                    .placeholder(R.mipmap.mine_head)
                    .error(R.mipmap.mine_head)
                    .dontAnimate().into(iv_home_img);
            tvName.setText(mUser.getUser().getName());
            // Runs after the shielding check in onResume, so for a logged-in non-VIP user this
            // hides the badge even when shielding is off; shielding keeps it hidden.
            ivVip.setVisibility(mUser.getUser().getIs_vip()==0||SPUtil.readBoolean("app", "auditshielding", false)?View.GONE:View.VISIBLE);
        } else {
            iv_home_img.setImageResource(R.mipmap.mine_head);
            tvName.setText("未登录");
        }
    }

    /**
     * The order matters: first request the unread status, then apply the shielding flag to the VIP
     * and balance entries, then let initUserInfo refine the badge for the current user.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reply arrives later in onhttpSuccess under HTTTP_USER_LAST_MESSAGE; until then the
        // dot keeps its previous state.
        HttpMethod.userLastMessage(getActivity(), this);
        // Read from the "app" preference store with a default of false, so the VIP text, VIP badge
        // and balance entry are shown unless the flag has been saved as true.
        if (SPUtil.readBoolean("app", "auditshielding", false)) {
            tvVip.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            tvOrder.setVisibility(View.GONE);
        }else {
            tvVip.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
            tvOrder.setVisibility(View.VISIBLE);

        }
        initUserInfo();
    }

    /**
     * Only the last-message reply is handled here. Its is_read field decides the dot: for example
     * is_read 0 makes view_spot_left visible, and is_read 1 hides it.
     */
    @Override
    public void onhttpSuccess(String data, int requestCode) {
        super.onhttpSuccess(data, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTTP_USER_LAST_MESSAGE:
                UserMessageBean userMessageBean = JSONObject.parseObject(data, UserMessageBean.class);
                view_spot_left.setVisibility(userMessageBean.getIs_read()==0?View.VISIBLE:View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Invoked by the generated binding's debounced listeners with the clicked view, so it switches
     * on the view id. The four header views share one branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_img:
            case R.id.rl_name:
            case R.id.rl_info:
            case R.id.tv_name:
                // For a logged-in user, au equal to "1" opens MyMainPageActivity and any other
                // value opens PersionMessageActivity; a logged-out user goes to NewLoginActivity.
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
            case R.id.tv_matching://匹配推荐
                // The remaining entries use mUser.isLogin(this) instead of isLoginBoolean and act
                // only when it returns true.
                if (mUser.isLogin(this)) {
                    jump(MatchingSettingActivity.class);
                }
                break;
            case R.id.tv_recommend://一键推荐
                if (mUser.isLogin(this)) {
                    String shareTitle = "Hi,下载“资资撮合”！资金和项目匹配没那么难，智撮合更懂您，来吧！";
                    String shareContent = mUser.getUser().getName() + "诚意邀请您下载“资资”，找钱找项目找人脉，共享商机。";
                    // The share link is a fixed download address with the current user id appended
                    // as the uid query parameter; the content text includes the user's name.
                    shareDialog.showDialog(shareTitle, "http://h5.app.example/H5/down/index?uid=" + mUser.getUserId(), shareContent);
                }
                break;
            case R.id.tv_order://余额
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
            case R.id.tv_vip:
                if(mUser.isLogin(this)){
                    jump(VipActivity.class);
                }
                break;
        }
    }

    /**
     * Subscribed through EventBus: the hide and show codes set the unread dot directly,
     * independent of the last-message request, and other codes leave it as it is.
     */
    @Subscribe
    @Override
    public void event(EventMessage message) {
        if (message.getCode() == Constant.EVENT_XIAODUI_READE_HIDE) {//隐藏
            view_spot_left.setVisibility(View.GONE);
        } else if (message.getCode() == Constant.EVENT_XIAODUI_READE_SHOW) {//显示
            view_spot_left.setVisibility(View.VISIBLE);
        } else if (message.getCode() == Constant.EVENT_XIAODUI_GET_READ_NUM) {

        } else if (message.getCode() == Constant.EVENT_XIAODUI_READE_SHOW) {
            view_spot_left.setVisibility(View.VISIBLE);
        }
    }
}
