/*
 * Shows a user's profile page, with a header card above a RecyclerView list of that user's posts.
 * The card holds the avatar, contact lines, labels and the subscribe and chat buttons. initView
 * picks the target userId, builds the list adapter and the header, and shows either owner or
 * visitor controls. initData then requests the page, and onhttpSuccess parses the reply into
 * mainPageBean, fills the header through paseData and replaces the list data. Subscribe and cancel
 * replies reload the page and hand the new state back to the caller through setResult, while block
 * state is kept in isBlock and synced with the RongIM blacklist.
 */
package com.alvatia.yidui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.alvatia.yidui.R;
import com.alvatia.yidui.adapter.MyMainGridAdapter;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.AnsynHttpRequest;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.MainPageBean;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.view.CircleImageView;
import com.alvatia.yidui.view.MyFlowLayout;
import com.alvatia.yidui.view.MyGridView;
import com.alvatia.yidui.view.ShareDialog;
import com.alvatia.yidui.widget.MorePopWindow;
import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.utils.AutoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class MyMainPageActivity extends BaseActivity implements View.OnClickListener, MorePopWindow.Go, AnsynHttpRequest.ObserverCallBack {



    TextView zi_number;
    ImageView ivLeft;

    TextView tvLeft;
    LinearLayout leftLL;

    TextView tvTitle;

    ImageView ivRight;

    TextView tvRight;
    LinearLayout rightLL;

    CircleImageView headImg;
    TextView nickname;
    TextView company;
    TextView job;
    TextView phone;
    TextView jianjie;
    TextView tv_updata;
    TextView feiwo_home;
    ImageView isVip;

    MyFlowLayout flowlayout;

    ShareDialog shareDialog;

    MorePopWindow morePopWindow;

    RelativeLayout layout_card;

    RecyclerView rc;
    private BaseQuickAdapter mainPageRecycAdapter;
    private LinearLayout ll;
    private TextView callTa;
    private TextView subscriberTa;
    MyGridView myGridView;
    private int userId;
    /**
     * True only when userId equals the cached logged-in user's id; paseData sets the subscribe
     * button text only when this is false.
     */
    private boolean isMe = false;
    /**
     * Set asynchronously by the blacklist status query in initView and toggled by block().
     */
    private boolean isBlock = false;
    /**
     * Null until the first HTTP_MAINPAGE response is parsed; share and click handlers dereference
     * it, so they fail before the page has loaded.
     */
    private MainPageBean mainPageBean;
    boolean isShowNumber = false;
    TextView tv_show_number;
    /**
     * Kept from the last paseData run so the reveal button can rewrite the channel and phone lines
     * without another request.
     */
    private String sub_total_numta;
    TextView weixinnum;
    /**
     * Copied from each main-page response; the call button stops before starting a chat when
     * is_contact is 1 and be_sub is 0.
     */
    private int be_sub;
    private int is_contact;
    private String phoneNumber;
    private String chatNumber;
    private MyMainGridAdapter gridAdapter;
    /**
     * paseData clears and refills this list in place, then notifies gridAdapter, which was built
     * on it.
     */
    public List<MainPageBean.LabelBean> list = new ArrayList<>();
    /**
     * Starts as an empty list handed to the posts adapter; each main-page reply replaces it with
     * the response's information list.
     */
    private List<MainPageBean.InformationBean> datalist;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_main_page);
        leftLL.setOnClickListener(this);
        rightLL.setOnClickListener(this);

        // Defaults to the logged-in user's own page; an int "userId" extra overrides it.
        userId = mUser.getUserId();

        shareDialog = new ShareDialog(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("userId"))

            userId = extras.getInt("userId");
        // initRecyc must run first, because initHeaderView adds the header to
        // mainPageRecycAdapter, which initRecyc creates; the branch below also uses views that
        // initHeaderView looks up.
        initRecyc();
        initHeaderView();

        // Visitors get the subscribe/call row and the reveal button; the owner gets the edit
        // button instead.
        if (UserInfoCache.init().getUserId() != userId) {
            isMe = false;
            ll.setVisibility(View.VISIBLE);
            tv_updata.setVisibility(View.GONE);
            tv_show_number.setVisibility(View.VISIBLE);

            //获取黑名单状态
            RongIM.getInstance().getBlacklistStatus("" + userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    // Only IN_BLACK_LIST counts as blocked; onError leaves isBlock unchanged.
                    isBlock = blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else {
            isMe = true;
            tv_updata.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            tv_show_number.setVisibility(View.GONE);

        }
        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MyMainPageActivity.this, PersionMessageActivity.class);
                // Request code 111 is matched in onActivityResult, which reloads the page when the
                // edit screen returns RESULT_OK.
                startActivityForResult(intent, 111);
            }
        });

        tv_show_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button hides itself; subscribe and cancel replies make it visible again. For
                // visitors the masked phone that paseData showed is replaced by the full number
                // kept in phoneNumber.
                tv_show_number.setVisibility(View.GONE);
                if (UserInfoCache.init().getUserId() != userId) {
                    weixinnum.setText("渠道: " + sub_total_numta);
                    phone.setText("电话: " + phoneNumber);
                }else{
                    weixinnum.setText("渠道: "+chatNumber);
                    phone.setText("电话: "+phoneNumber);
                }


            }
        });
    }

    /**
     * setCompoundDrawables draws a drawable only within its own bounds, so the bounds are first
     * set to the intrinsic size, or the icon would have no size.
     */
    private void setTextLeftImage(TextView textView, int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Inflates the header card and keeps its child views in fields, with AutoUtils.autoSize
     * scaling the layout. The header becomes the first row of the posts list.
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_main_page, null);
        AutoUtils.autoSize(headerView);
        headImg = (CircleImageView) headerView.findViewById(R.id.headimg);
        nickname = (TextView) headerView.findViewById(R.id.nickname);
        tv_show_number = (TextView) headerView.findViewById(R.id.tv_show_number);

        isVip = (ImageView) headerView.findViewById(R.id.is_vip);
        company = (TextView) headerView.findViewById(R.id.company);
        job = (TextView) headerView.findViewById(R.id.job);
        phone = (TextView) headerView.findViewById(R.id.phone);
        weixinnum = (TextView) headerView.findViewById(R.id.weixinnum);
        flowlayout = (MyFlowLayout) headerView.findViewById(R.id.flowlayout);
        jianjie = (TextView) headerView.findViewById(R.id.jianjie);
        tv_updata = (TextView) headerView.findViewById(R.id.tv_updata);
        layout_card = (RelativeLayout) headerView.findViewById(R.id.layout_card);
        feiwo_home = (TextView) headerView.findViewById(R.id.feiwo_home);
        zi_number = (TextView) headerView.findViewById(R.id.zi_number);

        subscriberTa = (TextView) headerView.findViewById(R.id.subscriber_ta);
        callTa = (TextView) headerView.findViewById(R.id.call_ta);
        ll = (LinearLayout) headerView.findViewById(R.id.ll);
        myGridView = (MyGridView) headerView.findViewById(R.id.gridviewss);

        mainPageRecycAdapter.addHeaderView(headerView);

        gridAdapter = new MyMainGridAdapter(this, list);
        myGridView.setAdapter(gridAdapter);

        subscriberTa.setOnClickListener(this);
        callTa.setOnClickListener(this);
    }

    /**
     * The adapter renders each post's content and time, showing an empty string when either is
     * null.
     */
    private void initRecyc() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rc.setLayoutManager(manager);
        datalist = new ArrayList<>();
        mainPageRecycAdapter = new BaseQuickAdapter<MainPageBean.InformationBean, BaseViewHolder>(R.layout.item_now_issue, datalist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MainPageBean.InformationBean informationBean) {
                baseViewHolder.setText(R.id.ms, informationBean.getContent() == null ? "" : informationBean.getContent());
                baseViewHolder.setText(R.id.time, informationBean.getTime() == null ? "" : informationBean.getTime());
                Log.d("1000000002", "" + informationBean.getContent());
            }
        };
        rc.setAdapter(mainPageRecycAdapter);
    }

    @Override
    protected void initData() {
        // Also called after subscribe, cancel and a successful edit, so each call re-fetches the
        // whole page and shows the wait dialog again.
        showWaitDialog();
        // Response arrives in onhttpSuccess with type HTTP_MAINPAGE.
        HttpMethod.getMainPage(this, this, userId + "");
    }

    @Override
    public void onClick(View v) {
        // Exceptions from any branch, for example when mainPageBean is still null, are caught and
        // dropped, so the tap has no effect.
        try {
            switch (v.getId()) {
                case R.id.left_LL:

                    finish();
                    break;
                case R.id.right_LL:
                    // The share text embeds the loaded name and match count, and userId goes into
                    // the card link.
                    shareDialog.showDialog("Hi，分享" + mainPageBean.getFind().getName() + "的名片给您。进来看看Ta的资源和供需求，共享商机。"
                            , "http://h5.example/h5/card/index?uid=" + userId
                            , "Ta最近通过大数据匹配了" + mainPageBean.getNumber() + "次业务需求。找Ta，就上“资资撮合”APP。");

                    break;
                case R.id.subscriber_ta:
                    // Only for a logged-in visitor: is_sub 0 sends a subscribe request and any
                    // other value a cancel, both answered in onhttpSuccess.
                    if (UserInfoCache.init().isLogin(this) && UserInfoCache.init().getUserId() != userId) {
                        if (mainPageBean.getIs_sub() == 0)
                            HttpMethod.getSubscriberTA(getApplicationContext(), this, mUser.getUserId() + "", userId + "");
                        else {
                            HttpMethod.getCancleSubscriberTA(getApplicationContext(), this, mUser.getUserId() + "", userId + "");

                        }
                    }
                    break;


                case R.id.call_ta:
                    if (UserInfoCache.init().isLogin(this)) {
                        // Chat needs the viewer's au field to equal "1"; otherwise a dialog offers
                        // a button that opens PersionMessageActivity.
                        if ("1".equals(mUser.getUser().getAu())) {
                            // is_contact 1 together with be_sub 0 shows a notice and returns
                            // before any chat starts.
                            if (is_contact == 1 && be_sub == 0) {
                                DialogUtil.showIosDialog(this, "", "对方只允许TA订阅的人联系", "确定", null, "", null, false, true, 0, 0).show();
                                return;
                            }
                            if (UserInfoCache.init().getUserId() != userId) {
                                // The chat is keyed by the uid and name from the response, not by
                                // userId.
                                RongIM.getInstance().startPrivateChat(this, "" + mainPageBean.getFind().getUid(), mainPageBean.getFind().getName());
                            }
                        } else {

                            DialogUtil.showIosDialog(this, "", "主人，麻烦您先认证<br>才能联系TA", "残忍拒绝", null, "去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jump(PersionMessageActivity.class);
                                }
                            }, true, true, 0, 0).show();
                        }
                    }
                    break;

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onhttpSuccess(String responseInfo, int httpType) {
        // super runs first, and then the reply is dispatched by httpType.
        super.onhttpSuccess(responseInfo, httpType);
        switch (httpType) {
            case HttpMethod.HTTP_MAINPAGE:
                Log.d("10000000001", String.valueOf(HttpMethod.HTTP_MAINPAGE));
                // mainPageBean is replaced on every reply even when find is null, but the view is
                // refreshed only when find is present.
                mainPageBean = JSONObject.parseObject(responseInfo, MainPageBean.class);
                if (mainPageBean != null && mainPageBean.getFind() != null) {
                    // Removes any label views previously appended through addView.
                    flowlayout.removeAllViews();
                    be_sub = mainPageBean.getBe_sub();
                    is_contact = mainPageBean.getIs_contact();
                    paseData();
                    String name = mainPageBean.getFind().getName();
                    // Names longer than three characters are cut to their first two plus an
                    // ellipsis, so "ABCDE" (5) becomes "AB..." while "ABC" stays whole before the
                    // title suffix.
                    if (name.length() > 3) {
                        String s = name.substring(0, 2);
                        tvTitle.setText(s + "...的会客厅");
                    } else {
                        tvTitle.setText(name + "的会客厅");
                    }
                    tvTitle.setTextSize(20);
                    datalist = mainPageBean.getInformation();
                    // The response list becomes the adapter's data, and the header row stays in
                    // place.
                    mainPageRecycAdapter.setNewData(datalist);
                }
                break;
            // HTTP_CANCLE_SUBSCRIBER is the cancel-subscription reply and HTTP_SUBSCRIBER_TA the
            // subscribe reply; both record the result for the caller, reload, and show the reveal
            // button again.
            case HttpMethod.HTTP_CANCLE_SUBSCRIBER:
                setResultSub(0);
                toast("取消订阅成功");
                initData();
                tv_show_number.setVisibility(View.VISIBLE);
                break;
            case HttpMethod.HTTP_SUBSCRIBER_TA:
                setResultSub(1);
                toast("订阅成功");
                initData();
                tv_show_number.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Reuses the launching intent, so the result keeps its original extras plus is_sub (1 after
     * subscribing, 0 after cancelling); a later call overwrites an earlier one.
     */
    private void setResultSub(int isSub) {
        Intent intent = getIntent();
        intent.putExtra("is_sub", isSub);
        setResult(RESULT_OK, intent);
    }

    /**
     * Fills the header from mainPageBean.getFind(), so mainPageBean must already be set. Styling
     * follows is_vip: 0 uses the plain background with primary-coloured buttons, and any other
     * value uses the dark card with white buttons.
     */
    private void paseData() {

        MainPageBean.FindBean find = mainPageBean.getFind();
        if (find == null) {
            return;
        }

        // An empty image URL is replaced by a fixed string, and both the placeholder and the error
        // image are the default avatar.
        Glide.with(this).load(TextUtils.isEmpty(find.getImg()) ? "aaa" : find.getImg()).placeholder(R.mipmap.morentouxiang).error(R.mipmap.morentouxiang).dontAnimate().into(headImg);
        nickname.setText(find.getName() + " | " + find.getUser_type());
        if (find.getIs_vip() == 0) {
            nickname.setCompoundDrawables(null, null, null, null);
            layout_card.setBackgroundResource(R.mipmap.bai_beijing);
            tv_updata.setTextColor(getResources().getColor(R.color.primaryColor));
            tv_updata.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_a));
            tv_show_number.setTextColor(getResources().getColor(R.color.primaryColor));
            tv_show_number.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_a));
            setTextLeftImage(tv_updata, R.mipmap.edit_blue);
        } else {
            // With the "auditshielding" preference true, VIP users get no badge; otherwise the
            // vip_dark badge is drawn to the right of the name, sized to its minimum width and
            // height.
            if (SPUtil.readBoolean("app", "auditshielding", false)) {
                nickname.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.vip_dark);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                nickname.setCompoundDrawables(null, null, drawable, null);
            }

            layout_card.setBackgroundResource(R.mipmap.beijing);
            tv_updata.setTextColor(getResources().getColor(R.color.white));
            tv_updata.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_b));
            tv_show_number.setTextColor(getResources().getColor(R.color.white));
            tv_show_number.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_b));
            setTextLeftImage(tv_updata, R.mipmap.edit);
        }


        company.setText(find.getCompany());

        job.setText(find.getAbbreviation() + " | " + find.getPost());
        // The full phone and wei values are stored for the reveal button; visitors first see
        // hide_phone, while the owner sees phone.
        phoneNumber = find.getPhone();
        chatNumber = find.getWei();
        weixinnum.setText("渠道: " + find.getSub_total_num());
        Log.d("10000000001", find.getPhone()+"==============" + find.getSub_total_num());
        sub_total_numta = find.getSub_total_num();
        if (UserInfoCache.init().getUserId() != userId) {
            phone.setText("电话: "+find.getHide_phone());

        }else {
            phone.setText("电话: "+find.getPhone());
        }
        feiwo_home.setText("常驻地: " + find.getResidence() + "");
        zi_number.setText("资号：" + find.getZi_number() + "");
        jianjie.setText(find.getDesc());
        list.clear();
        list.addAll(mainPageBean.getLabel());

        gridAdapter.notifyDataSetChanged();
        // The subscribe button text is set only for visitors: is_sub 1 shows the cancel text and
        // any other value the subscribe text.
        if (!isMe) {
            if (mainPageBean.getIs_sub() == 1) {
                subscriberTa.setText("取消订阅");
            } else {
                subscriberTa.setText("订阅我");
            }
        }
    }

    /**
     * Appends one inflated label view showing the bean's name to flowlayout, which onhttpSuccess
     * clears on each page load.
     */
    private void addView(MainPageBean.LabelBean bean) {

        View view = LayoutInflater.from(this).inflate(R.layout.item_label, null);
        AutoUtils.autoSize(view);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        textView.setText(bean.getName());
        flowlayout.addView(view);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the Umeng share SDK for every request code, so share results reach its
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            initData();
        }

    }


    @Override
    public void share() {
        shareDialog.showDialog("Hi，分享" + mainPageBean.getFind().getName() + "的名片给您。进来看看Ta的资源和供需求，共享商机。"
                , "http://h5.example/h5/card/index?uid=" + userId
                , "Ta最近通过大数据匹配了" + mainPageBean.getNumber() + "次业务需求。找Ta，就上“资资撮合”APP。");

    }

    @Override
    public void block() {
        // The flag flips before the SDK call and flips back if the call errors.
        isBlock = !isBlock;
        if (isBlock) {
            RongIM.getInstance().addToBlacklist("" + userId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    // Only a toast is shown here, since isBlock already holds the new state.
                    toast("屏蔽成功");

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Adding failed, so isBlock goes back to false.
                    isBlock = false;
                }
            });
        } else {
            RongIM.getInstance().removeFromBlacklist("" + userId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    toast("取消屏蔽成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Removal failed, so isBlock goes back to true.
                    isBlock = true;
                }
            });
        }
    }
}
