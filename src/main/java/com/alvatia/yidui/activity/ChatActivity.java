/*
 * Shows a chat with one user, taking targetId, title and conversation type from the data URI of
 * the launching intent and placing a conversation fragment in rong_content. A chat-info request
 * fills the header and updates the IM user cache for the target. The popup menu reports choices
 * back through the Go methods: dingyue, block, clear and dismis. The flags isMe, isBlock and
 * isDingyue are set by initData, the HTTP replies and those methods, and are passed to the popup
 * each time it opens.
 */
package com.alvatia.yidui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.fragment.MyConversationgFragment;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.ChatInfoBean;
import com.alvatia.yidui.model.MainPageBean;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.utils.StringUtils;
import com.alvatia.yidui.utils.ToastUtil;
import com.alvatia.yidui.widget.MorePopTalkWindow;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.PromptPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

public class ChatActivity extends BaseActivity implements MorePopTalkWindow.Go {
    TextView tvTitle;
    ImageView ivRight;
    FrameLayout rongContent;//融云聊天内容
    LinearLayout rightLL;//打开弹出菜单
    TextView tvName;
    TextView tvCompany;
    ImageView ivVip;
    TextView tvRight;
    ImageView sanjiao;
    private String mTargetId;//融云targetId
    private String title;//title
    private Conversation.ConversationType mConversationType;//融云会话类型
    private boolean isMe = true;//是否是自己

    private boolean isBlock = false;//是否是屏蔽的
    private boolean isDingyue = false;//是否是订阅了

    MyConversationgFragment fragment;

    private MainPageBean mainPageBean;
    private int userId;// 当前用户的id

    MorePopTalkWindow MorePopTalkWindow;

    private boolean auditShielding;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        Intent intent = getIntent();
        // getData() must not be null, and targetId must be a decimal integer string, because
        // initData and dingyue pass it to Integer.parseInt, which throws NumberFormatException on
        // anything else.
        mTargetId = intent.getData().getQueryParameter("targetId");
        title = intent.getData().getQueryParameter("title");
        tvTitle.setText(title);
        ivRight.setImageResource(R.mipmap.more);
        auditShielding = SPUtil.readBoolean("app", "auditshielding", false);
        // The last path segment is upper-cased to match the enum constant names, so "private"
        // gives PRIVATE. Locale.US keeps the case mapping the same on every device language, and
        // valueOf throws IllegalArgumentException for an unknown name.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));

        fragment = new MyConversationgFragment();

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);

        // The fragment is set on every initView; after a recreation it takes the place of the
        // restored one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rong_content, fragment);

        transaction.commit();
    }

    @Override
    protected void initData() {
        userId = mUser.getUserId();
        // The reply comes back to onhttpSuccess with tag HTTP_CHAR_INFO and fills the header and
        // the subscription flag.
        HttpMethod.getChatInfo(this, this, mTargetId);
        // Compares the logged-in user with the chat target; only when they differ is the blacklist
        // status fetched.
        if (UserInfoCache.init().getUserId() != Integer.parseInt(mTargetId)) {
            isMe = false;
            // The status arrives asynchronously, so until onSuccess runs isBlock keeps its default
            // false; onError leaves it unchanged.
            RongIM.getInstance().getBlacklistStatus(mTargetId + "", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    isBlock = blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        } else {
            isMe = true;
        }
    }

    /**
     * Receives the clicks that ChatActivity_ViewBinding wires to right_LL and activity_tv_left.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_LL:
                // The popup is created once, registered with this activity as its callback target,
                // and reused on later clicks.
                if (MorePopTalkWindow == null) {
                    MorePopTalkWindow = new MorePopTalkWindow(ChatActivity.this);
                    MorePopTalkWindow.setmGo(this);
                }
                // The current flags are passed on every show, so the menu reflects any subscribe
                // or block change made since it was last opened.
                MorePopTalkWindow.showPopupWindow(isMe, isBlock, isDingyue, rightLL, sanjiao);
                break;
            case R.id.activity_tv_left:
                finish();
                break;
        }
    }

    @Override
    public void onhttpSuccess(String string, int tag) {
        switch (tag) {
            case HttpMethod.HTTP_CHAR_INFO:
                // An empty reply skips the whole header update and leaves isDingyue as it was.
                if (!TextUtils.isEmpty(string)) {
                    ChatInfoBean chatInfoBean = JSONObject.parseObject(string, ChatInfoBean.class);
                    tvName.setText(chatInfoBean.getName() + " | " + chatInfoBean.getType());
                    // When the stored auditshielding preference is true the VIP badge is always
                    // hidden; otherwise it shows only for is_vip == 1.
                    if (auditShielding) {
                        ivVip.setVisibility(View.GONE);
                    } else {
                        ivVip.setVisibility(chatInfoBean.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
                    }
                    tvCompany.setText(chatInfoBean.getAbbreviation() + " | " + chatInfoBean.getPost());
                    String img = "";

                    // With no image path, img stays empty and Uri.parse("") gives an empty URI
                    // instead of the server prefix alone.
                    if (!StringUtils.isEmpty(chatInfoBean.getImg())) {
                        img = "http://api.server.example/" + chatInfoBean.getImg();
                    }
                    UserInfo info = new UserInfo(mTargetId, chatInfoBean.getName(), Uri.parse(img));
                    // Refreshing the IM cache lets the conversation fragment show this name and
                    // avatar for mTargetId.
                    RongIM.getInstance().refreshUserInfoCache(info);//设置用户信息
                    // Only is_sub == 1 counts as subscribed; any other value clears the flag.
                    if (chatInfoBean.getIs_sub() == 1) {
                        isDingyue = true;
                    } else {
                        isDingyue = false;
                    }
                }
                break;
            // The flag changes only after the server confirms, so the popup opened next shows the
            // new state.
            case HttpMethod.HTTP_SUBSCRIBER_TA:
                toast("订阅成功");
                isDingyue = true;
                break;
            case HttpMethod.HTTP_CANCLE_SUBSCRIBER:
                toast("取消订阅成功");
                isDingyue = false;
                break;
        }
    }

    //订阅点击
    @Override
    public void dingyue() {
        // Does nothing when not logged in or when the target is the current user.
        if (UserInfoCache.init().isLogin(ChatActivity.this)) {
            if (UserInfoCache.init().getUserId() != Integer.parseInt(mTargetId)) {
                // The current state picks the dialog; the request is sent only from the "确定"
                // button, since the "取消" button gets a null listener.
                if (isDingyue) {
                    DialogUtil.showIosDialog(this, "", "是否取消订阅?", "取消", null, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HttpMethod.getCancleSubscriberTA(getApplicationContext(), ChatActivity.this, mUser.getUserId() + "", mTargetId + "");
                        }
                    }, true, true, R.color.color_424242, R.color.color_B69E4F).show();
                } else {
                    DialogUtil.showIosDialog(this, "", "是否订阅?", "取消", null, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HttpMethod.getSubscriberTA(getApplicationContext(), ChatActivity.this, mUser.getUserId() + "", mTargetId + "");
                        }
                    }, true, true, R.color.color_424242, R.color.color_B69E4F).show();
                }
            }
        }
    }

    //屏蔽
    @Override
    public void block() {
        // The flag is flipped first, and its new value decides whether the target is added to or
        // removed from the blacklist.
        isBlock = !isBlock;
        if (isBlock) {
            RongIM.getInstance().addToBlacklist(mTargetId + "", new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    toast("屏蔽成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        } else {
            RongIM.getInstance().removeFromBlacklist(mTargetId + "", new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    toast("取消屏蔽成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    //清除记录点击
    @Override
    public void clear() {
        ClearDialog();
    }

    @Override
    public void dismis() {
        // sanjiao is null once unbind has cleared the bindings, so the check guards against a
        // dismiss that arrives after that.
        if (sanjiao != null) {
            sanjiao.setVisibility(View.GONE);
        }
    }

    //清除记录弹窗
    private void ClearDialog() {
        PromptPopupDialog dialog = PromptPopupDialog.newInstance(this, "确定删除聊天记录吗");
        dialog.setLayoutRes(R.layout.rc_dialog_popup_prompt_warning);
        dialog.setPromptButtonClickedListener(new PromptPopupDialog.OnPromptButtonClickedListener() {
            @Override
            public void onPositiveButtonClicked() {

                // Without an IM instance, nothing is cleared.
                if (RongIM.getInstance() == null)
                    return;
                // Clears the local messages; on success the fragment is also told to clear the
                // messages it is showing.
                RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, mTargetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ToastUtil.showToast("清除成功");
                        if (fragment != null) {
                            fragment.clear();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtil.showToast("清除失败");
                    }
                });
                // Also asks for server-side history up to now to be removed. It is sent right
                // after the local request without waiting for it, and the null callback means its
                // result is not reported.
                RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, mTargetId, System.currentTimeMillis(), null);
            }

        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding through ChatActivity_ViewBinding fills the view fields and attaches the click
        // listeners that lead to onViewClicked.
        ButterKnife.bind(this);
    }
}
