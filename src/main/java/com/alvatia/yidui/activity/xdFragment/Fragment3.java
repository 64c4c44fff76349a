package com.alvatia.yidui.activity.xdFragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.singlechat.ComeAcrossActivity;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.dialog.ChageFragmentDialog;
import com.alvatia.yidui.fragment.MyConversationListFragment;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.ChangeInfo;
import com.alvatia.yidui.model.CheckUserInfo;
import com.alvatia.yidui.model.NewMyPeopleNumberInfo;
import com.alvatia.yidui.model.ZiliaoInfo;
import com.alvatia.yidui.pay.OnPayListener;
import com.alvatia.yidui.pay.PayUtils;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.view.ShareDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表页面
 */
public class Fragment3 extends BaseActivity implements OnPayListener {

    FrameLayout fragmentMessage;
    View parent;
    TextView tvTitle;
    MyConversationListFragment fragment;
    ShareDialog shareDialog;
    /**
     * Written only by the recharge dialog click and read only when a 110033 response arrives, so
     * the last click before that response decides the pay type; before any click it is false.
     */
    boolean isWXPay;//支付的时候是否选择微信支付方式
    private PayUtils payUtils;
    /**
     * Refilled by 200023 responses that hold at least one item; a null or empty result leaves the
     * previous contents untouched.
     */
    public ArrayList<ZiliaoInfo> list = new ArrayList<>();


    @Override
    public void initData() {

    }

    private void initFragment() {
        fragment = new MyConversationListFragment();
        //单聊模板
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                        "false")//设置私聊会话非聚合显示
                .build();
        fragment.setUri(uri);
    }


    /**
     * Only iv_left is handled; the binding class routes its debounced click here, and any other id
     * falls through doing nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }

    }

    /**
     * Order matters: the fragment must exist before replace, and tvTitle must already be bound
     * because setText is called on it.
     */
    public void initWidget() {
        initFragment();
        // replace swaps out whatever sits in fragment_message; commit is asynchronous, so the
        // fragment attaches on a later main-thread pass.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_message, fragment);
        transaction.commit();
        shareDialog = new ShareDialog(this);
        tvTitle.setText(R.string.connection);
        payUtils = new PayUtils(this);
        payUtils.setOnPayListener(this);
        HttpMethod.getImageZiliao(this, this);
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment3);
        // The translucent status and navigation flags only exist from KitKat (API 19), hence the
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Runs after setContentView because initWidget targets R.id.fragment_message and tvTitle.
        initWidget();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Turns the cached user into a Rong IM UserInfo on each resume; the numeric id becomes a
        // string, e.g. 42 gives "42", and the image string is parsed as the avatar URI.
        UserInfoCache userInfoCache = UserInfoCache.init();
        UserInfo userInfo = new UserInfo("" + userInfoCache.getUser().getId(), userInfoCache.getUser().getName(), Uri.parse(userInfoCache.getUser().getImg()));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        HttpMethod.getRedPoint(this, this);

    }

    /*******************************************************支付开始**********************************************************/

    @Override
    public void OnPaySuccess(int type) {
        // The try spans the toast and the Handler setup, and its catch is empty, so any failure
        // here vanishes silently.
        try {
            ToastUtils.showShort("\u652f\u4ed8\u6210\u529f\uff0c\u9884\u8ba1\u4e94\u5206\u949f\u540e\u5230\u8d26");
            // new Handler() uses the calling thread's Looper; after 10000 ms (10 s) getMinutes is
            // called with this activity for both arguments.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    HttpMethod.getMinutes(Fragment3.this, Fragment3.this);
                }
            }, 10000);
        } catch (Exception e) {
        }
    }

    /**
     * The parameter list shadows the field of the same name. The dialog comes from getInstnce with
     * the options and 1.
     */
    public void showChangeDialog(ArrayList<ChangeInfo> list) {
        ChageFragmentDialog chageFragmentDialog = ChageFragmentDialog.getInstnce(list, 1);
        chageFragmentDialog.setOnChageClick(new ChageFragmentDialog.onChageClick() {
            @Override
            public void onClick(int types, String money, int msg) {
                // Only types 1 sets isWXPay; any other value clears it. For example, types 2 with
                // msg 30 sends "2" and "30", and the later 110033 response pays with type 2.
                if (types == 1) {
                    isWXPay = true;
                } else {
                    isWXPay = false;
                }
                HttpMethod.rechargeMinutes(Fragment3.this, Fragment3.this, types + "", msg + "");
            }
        });
        // commitAllowingStateLoss lets the dialog be added after the state was saved, where commit
        // would throw IllegalStateException; such a dialog may not come back after a restore.
        getSupportFragmentManager().beginTransaction().add(chageFragmentDialog, "changefragmentdialog").commitAllowingStateLoss();
    }

    @Override
    public void OnPayFailed(int type, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onhttpSuccess(String msg, int requestCode) {
        super.onhttpSuccess(msg, requestCode);
        // Dismissed for every request code before the switch, including codes this method does not
        // handle.
        dismissWaitDialog();
        switch (requestCode) {
            case 200016:
                dismissWaitDialog();
                try {
                    // This local list also shadows the field. A null or empty parse shows no
                    // dialog, and a parse error is only logged.
                    ArrayList<ChangeInfo> list = (ArrayList<ChangeInfo>) JSONObject.parseArray(msg, ChangeInfo.class);
                    if (list != null && list.size() > 0) {
                        showChangeDialog(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 110033://充值
                // Passes the raw body to PayUtils: type 1 if isWXPay is set, otherwise 2.
                payUtils.pay(isWXPay ? 1 : 2, msg);
                break;
            case 130023:
                try {
                    NewMyPeopleNumberInfo info = JSONObject.parseObject(msg, NewMyPeopleNumberInfo.class);
                    if (info != null) {
                        int unreadCommentsNum = info.unread_comments_num;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 200007://超级速配
                try {
                    CheckUserInfo info = (CheckUserInfo) JSONObject.parseObject(msg, CheckUserInfo.class);
                    if (info != null) {
                        // Only report_state 1 allows going on; any other value shows the fixed
                        // notice dialog. Inside, is_arrears 1 leads to the recharge prompt and
                        // anything else opens ComeAcrossActivity. A null parse result does
                        // nothing.
                        if (info.report_state == 1) {
                            if (info.is_arrears == 1) {
                                showPayDialog("\u60a8\u7684\u5269\u4f59\u901a\u8bdd\u65f6\u95f4\u4e0d\u8db3,\u8bf7\u5145\u503c\u540e\u4f7f\u7528!");
                            } else {
                                jump(ComeAcrossActivity.class);
                            }
                        } else {
                            DialogUtil.showIosDialog(this, "", "\u7531\u4e8e\u60a8\u88ab\u591a\u4eba\u4e3e\u62a5,\u76ee\u524d\u5df2\u7981\u7528\u8da3\u5473\u5076\u9047\u529f\u80fd15\u5929,\u5230\u671f\u81ea\u52a8\u6062\u590d.", "", null, "\u6211\u77e5\u9053\u4e86", null, false, true, true, 0, 0, false, 4).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 200023://获取资料设置图片
                // Unlike the other cases this parse is not wrapped in try/catch, so a malformed
                // body throws out of onhttpSuccess.
                List<ZiliaoInfo> ziliaoInfos = JSONArray.parseArray(msg, ZiliaoInfo.class);
                if (ziliaoInfos != null && ziliaoInfos.size() > 0) {
                    list.clear();
                    list.addAll(ziliaoInfos);
                }
                break;
        }
    }

    /**
     * The left button's listener is empty; the right one calls setUserRechange with "1", passing
     * this activity.
     */
    private void showPayDialog(String msg) {
        DialogUtil.showIosDialog(this, "", msg, "\u6682\u4e0d\u8003\u8651", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }, "\u9a6c\u4e0a\u5145\u503c", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpMethod.setUserRechange(Fragment3.this, "1", Fragment3.this);
            }
        }, true, true, 0, 0, false, 2).show();

    }
}
