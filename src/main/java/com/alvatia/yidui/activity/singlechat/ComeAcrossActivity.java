/*
 * Runs a random-matching voice call screen. It asks the server for a matched user every five
 * seconds, fills a header card inside a RecyclerView with that user's profile, and places or
 * accepts an audio call through RongCallClient. Server replies arrive in onhttpSuccess keyed by
 * request id, call state changes arrive through the IRongCallListener callbacks, and payment
 * results arrive through OnPayListener. All of these share the flags isCall, stopHandler and
 * isqianfei, and one Handler on which seven repeating Runnables are posted. When a call ends, the
 * card is cleared and matching resumes; leaving the screen hangs up and removes each Runnable in
 * onDestroy.
 */
package com.alvatia.yidui.activity.singlechat;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.user.RongRTCLocalUser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.AcrossHistoryActivity;
import com.alvatia.yidui.activity.PersionMessageActivity;
import com.alvatia.yidui.adapter.MyMainGridAdapter;
import com.alvatia.yidui.adapter.ReportInfoTextAdapter;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.dialog.ChageFragmentDialog;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.ChangeInfo;
import com.alvatia.yidui.model.CheckUserInfo;
import com.alvatia.yidui.model.HomeHornBean;
import com.alvatia.yidui.model.MainPageBean;
import com.alvatia.yidui.model.ReportInfo;
import com.alvatia.yidui.pay.OnPayListener;
import com.alvatia.yidui.pay.PayUtils;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.LogUtil;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.utils.StringUtils;
import com.alvatia.yidui.utils.ToastUtil;
import com.alvatia.yidui.utils.Util;
import com.alvatia.yidui.view.CircleImageView;
import com.alvatia.yidui.view.MarqueeView;
import com.alvatia.yidui.view.MyFlowLayout;
import com.alvatia.yidui.view.MyGridView;
import com.alvatia.yidui.view.MyListView;
import com.zhy.autolayout.utils.AutoUtils;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener, call listener and pay listener, so every button, call event and
 * payment outcome is routed back into the fields declared in this class.
 */
public class ComeAcrossActivity extends BaseActivity implements View.OnClickListener, IRongCallListener, OnPayListener {


    /**
     * Header card views, assigned in initHeaderView from the inflated header layout rather than
     * from the activity layout.
     */
    private TextView company, job, phone, nickname, weixinnum, feiwo_home, tv, zi_number, tv_updata, jianjie;
    /**
     * Public so other code holding this activity can reach the subscribe and contact buttons on
     * the card.
     */
    public TextView call_ta, subscriber_ta;
    LinearLayout left_LL;
    TextView no_list_title, tvAcrossHistory;
    private TextView jianjies;
    RecyclerView rc;
    /**
     * Adapter for the information list; the profile card is attached to it as a header view, so
     * the card scrolls with the list.
     */
    private BaseQuickAdapter mainPageRecycAdapter;

    /**
     * Rebuilt each time a non-empty list of report reasons arrives, so it always reflects the
     * newest reasons.
     */
    private Dialog reportDialog;
    private ValueAnimator valueAnimator;
    private TextView duringTime;
    private LinearLayout data_layout, no_data_layout;
    TextView nicknametop, jobtop;
    private TextView tv_show_number;
    private ReportInfoTextAdapter reportTextAdapter;
    private LinearLayout layout5;
    private View line1, line2;
    private ImageView isVip;
    ImageView isViptop;
    /**
     * Created once in initView with this activity as the listener, so OnPaySuccess and OnPayFailed
     * fire after payUtils.pay.
     */
    private PayUtils payUtils;
    private RelativeLayout time_tv_layout;

    /**
     * Stores the signed-in user's id as a string, then requests the marquee horn content with the
     * argument "4"; the 110007 branch of onhttpSuccess appends each entry's content to hornList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_id = "" + mUser.getUserId();
        HttpMethod.getHorn(this, this, "4");
    }

    /**
     * Builds the screen and starts the matching loop. initRecyc must run before initHeaderView,
     * because the header is added to mainPageRecycAdapter and that adapter is only created in
     * initRecyc. Reversing the two calls would make addHeaderView run on null.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_come_across);
        initRecyc();
        initHeaderView();

        left_LL.setOnClickListener(this);
        tvAcrossHistory.setOnClickListener(this);
        payUtils = new PayUtils(this);
        payUtils.setOnPayListener(this);

        // Writes false to the "firstopen2" flag in the "app" preferences each time this screen is
        // built.
        SPUtil.write("app", "firstopen2", false);
        gridAdapter = new MyMainGridAdapter(this, list);
        myGridView.setAdapter(gridAdapter);
        // Opens the profile editor with request code 111; onActivityResult reacts only to that
        // code with RESULT_OK.
        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComeAcrossActivity.this, PersionMessageActivity.class);
                startActivityForResult(intent, 111);
            }
        });
        // Reveals the contact values that paseData stored while the card shows asterisks, and
        // hides the reveal button so it is used once per match.
        tv_show_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_show_number.setVisibility(View.GONE);
                weixinnum.setText(sub_total_numta);
                phone.setText(phoneNumber);
            }
        });

        // Ends any call session left over before this screen registers its own listeners. Any
        // exception from the session lookup or the hang-up is caught and printed, so setup
        // continues.
        try {
            LogUtil.e("callhangupcall", RongCallClient.getInstance().getCallSession().getCallId());
            RongCallClient.getInstance().hangUpCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Incoming calls are accepted at once with no prompt. Their id is kept in callid so later
        // hang-ups and server reports refer to the same call.
        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {
            @Override
            public void onReceivedCall(RongCallSession rongCallSession) {
                callid = rongCallSession.getCallId();
                LogUtil.e("call", callid);
                RongCallClient.getInstance().acceptCall(callid);
            }

            @Override
            public void onCheckPermission(RongCallSession rongCallSession) {
            }
        });
        // Routes call state changes (outgoing, joined, disconnected and so on) into the
        // IRongCallListener methods at the end of this class.
        RongCallClient.getInstance().setVoIPCallListener(this);

        HttpMethod.getReleaseUser(this, this);
        HttpMethod.getRemainingTime(this, this);

        // One immediate match request, then runnable repeats it every 5 seconds; tishi fires first
        // after 3 minutes (180000 ms) and then every 3 minutes.
        HttpMethod.getMatchingUser(this, this);
        handler.postDelayed(runnable, 5000);
        handler.postDelayed(tishi, 3 * 60 * 1000);

        HttpMethod.getFirstOpen(this, this);


    }

    /**
     * Shown only from the 200022 branch of onhttpSuccess when the reply's user_state is 1; its
     * single button just closes it.
     */
    public void showFirstDialog() {
        DialogUtil.showIosDialog(ComeAcrossActivity.this, "资资撮合", "主人,趣味偶遇终于上线啦!小资免费送您100分钟通话时长,快快体验吧!", "", null, "开心收下", null, false, true, false, 0, 0, false, 8).show();

    }

    /**
     * Starts with an empty datalist; each row shows an item's content and time, and a null value
     * is shown as an empty string instead of the text "null".
     */
    private void initRecyc() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rc.setLayoutManager(layoutManager);
        datalist = new ArrayList<>();
        mainPageRecycAdapter = new BaseQuickAdapter<MainPageBean.InformationBean, BaseViewHolder>(R.layout.item_now_issue, datalist) {
            @Override
            protected void convert(BaseViewHolder holder, MainPageBean.InformationBean item) {
                holder.setText(R.id.ms, item.getContent() == null ? "" : item.getContent());
                holder.setText(R.id.time, item.getTime() == null ? "" : item.getTime());
            }
        };
        rc.setAdapter(mainPageRecycAdapter);

    }

    /**
     * Inflates the profile card, scales it with AutoUtils, binds every card view, then attaches it
     * as the adapter header. Requires mainPageRecycAdapter to exist already. It ends by starting
     * the animated "匹配中" status, so the screen opens in the matching state.
     */
    public void initHeaderView() {

        View view_header = LayoutInflater.from(this).inflate(R.layout.comeacross_header, null);
        AutoUtils.autoSize(view_header);
        headImg = (CircleImageView) view_header.findViewById(R.id.headimg);
        nickname = (TextView) view_header.findViewById(R.id.nickname);
        tv_show_number = (TextView) view_header.findViewById(R.id.tv_show_number);
        isVip = (ImageView) view_header.findViewById(R.id.is_vip);
        company = (TextView) view_header.findViewById(R.id.company);
        job = (TextView) view_header.findViewById(R.id.job);
        phone = (TextView) view_header.findViewById(R.id.phone);
        weixinnum = (TextView) view_header.findViewById(R.id.weixinnum);
        flowlayout = (MyFlowLayout) view_header.findViewById(R.id.flowlayout);
        jianjie = (TextView) view_header.findViewById(R.id.jianjie);
        tv_updata = (TextView) view_header.findViewById(R.id.tv_updata);

        layout_card = (RelativeLayout) view_header.findViewById(R.id.layout_card);
        feiwo_home = (TextView) view_header.findViewById(R.id.feiwo_home);
        zi_number = (TextView) view_header.findViewById(R.id.zi_number);

        myGridView = (MyGridView) view_header.findViewById(R.id.gridviewss);
        tvMessage = (MarqueeView) view_header.findViewById(R.id.tv_message);
        tv_right = (TextView) view_header.findViewById(R.id.tv_right);
        jianjie = (TextView) view_header.findViewById(R.id.jianjie);
        tvUpdata = view_header.findViewById(R.id.tv_updata);
        setEnableSpeakerphone = (TextView) view_header.findViewById(R.id.setEnableSpeakerphone);
        duringTime = (TextView) view_header.findViewById(R.id.duringTime);
        duringTimetip = (TextView) view_header.findViewById(R.id.duringTimetip);
        user_minutes = (TextView) view_header.findViewById(R.id.user_minutes);
        status = view_header.findViewById(R.id.status);
        subscriber_ta = view_header.findViewById(R.id.subscriber_ta);
        call_ta = view_header.findViewById(R.id.call_ta);
        spreadView = view_header.findViewById(R.id.spreadView);
        layout5 = view_header.findViewById(R.id.layout5);
        line1 = view_header.findViewById(R.id.line1);
        line2 = view_header.findViewById(R.id.line2);
        tv = view_header.findViewById(R.id.tv);

        no_data_layout = view_header.findViewById(R.id.no_data_layout);
        data_layout = view_header.findViewById(R.id.data_layout);
        time_tv_layout = view_header.findViewById(R.id.time_tv_layout);


        mainPageRecycAdapter.addHeaderView(view_header);
        gridAdapter = new MyMainGridAdapter(this, list);
        myGridView.setAdapter(gridAdapter);
        tv_right.setOnClickListener(this);
        setEnableSpeakerphone.setOnClickListener(this);
        subscriber_ta.setOnClickListener(this);
        call_ta.setOnClickListener(this);
        // Traced: time false and number true with "匹配中" sets isanim false and animcount 0, posts
        // textanim once (guarded by pipei), hides the timer layout and shows the status text.
        setStatusText(false, true, "匹配中");
    }

    /**
     * Puts is_sub (1 after a subscribe, 0 after a cancel) on the launching intent and sets
     * RESULT_OK. The screen that opened this one receives the latest subscription state when it
     * finishes.
     */
    private void setResultSub(int sub) {
        Intent intent = getIntent();
        intent.putExtra("is_sub", sub);
        this.setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a return from the profile editor started with code 111 triggers a reload; other
        // results are ignored.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            initData();
        }
    }

    /**
     * Fills the card from mainPageBean, which must be non-null. If the reply has no find object it
     * returns at once and leaves the card as it was. VIP users get the dark card background and
     * white buttons; others get the light background and primary-colour buttons. Contact fields
     * are stored and masked until the reveal button is pressed.
     */
    private void paseData() {

        MainPageBean.FindBean find = mainPageBean.getFind();
        if (find == null) {
            return;
        }
        data_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
        // An empty image URL is replaced with a fixed non-empty string; both the placeholder and
        // the error image are the default avatar, and dontAnimate skips the fade-in.
        Glide.with(this).load(TextUtils.isEmpty(find.getImg()) ? "aaa" : find.getImg()).placeholder(R.mipmap.morentouxiang).error(R.mipmap.morentouxiang).dontAnimate().into(headImg);
        nickname.setText(find.getName() + " | " + find.getUser_type());
        nicknametop.setText(find.getName() + " | " + find.getUser_type());
        tv_show_number.setVisibility(View.VISIBLE);
        layout5.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);

        if (find.getIs_vip() == 0) {
            nickname.setCompoundDrawables(null, null, null, null);
            layout_card.setBackgroundResource(R.mipmap.bai_beijing);
            tv_updata.setTextColor(getResources().getColor(R.color.primaryColor));
            tv_updata.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_a));
            tv_show_number.setTextColor(getResources().getColor(R.color.primaryColor));
            tv_show_number.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_a));
            setTextLeftImage(tv_updata, R.mipmap.edit_blue);
        } else {

            // When the "auditshielding" preference is true, the VIP icons are left off both name
            // labels even for a VIP user; the card colours below still switch.
            if (SPUtil.readBoolean("app", "auditshielding", false)) {
                nickname.setCompoundDrawables(null, null, null, null);
                nicknametop.setCompoundDrawables(null, null, null, null);
            } else {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon
                // is sized to its minimum width and height first.
                Drawable drawableRight = getResources().getDrawable(R.mipmap.vip);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                nicknametop.setCompoundDrawables(null, null, drawableRight, null);

                Drawable dark = getResources().getDrawable(R.mipmap.vip_dark);
                dark.setBounds(0, 0, dark.getMinimumWidth(), dark.getMinimumHeight());
                nickname.setCompoundDrawables(null, null, dark, null);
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
        jobtop.setText(find.getAbbreviation() + " | " + find.getPost());

        // Real values are kept in fields and the views show asterisks; the tv_show_number click
        // handler in initView writes them in later.
        phoneNumber = find.getPhone();
        chatNumber = find.getWei();
        sub_total_numta = find.getSub_total_num();

        weixinnum.setText("*********");
        phone.setText("*********");
        feiwo_home.setText("常驻地: " + find.getResidence());
        zi_number.setText(find.getZi_number());
        jianjie.setText(find.getDesc());
        // be_sub 0 shows the subscribe label, any other value shows the cancel label; the
        // subscriber_ta click handler uses the same value to pick which request to send.
        subscriber_ta.setText(mainPageBean.getBe_sub() == 0 ? "订阅我" : "取消订阅");
        list.clear();
        // addAll needs a non-null label list; an exception here propagates to the try in the
        // 200010 branch of onhttpSuccess, which prints it. list is shared with gridAdapter, so it
        // is changed in place and then the adapter is notified.
        list.addAll(mainPageBean.getLabel());
        gridAdapter.notifyDataSetChanged();

    }

    /**
     * Returns the card to the "no match" state after a call drops. Setting mainPageBean to null
     * matters: the report, subscribe and contact buttons test it and answer with the "still
     * matching" toast until a new match reply sets it again. Each view is null-checked, so this
     * can run even when some views were never bound.
     */
    private void paseDataEmpty() {

        mainPageBean = null;
        if (nickname != null) {
            nickname.setText("");
            nickname.setCompoundDrawables(null, null, null, null);
        }
        if (nicknametop != null) {
            nicknametop.setText("");
            nicknametop.setCompoundDrawables(null, null, null, null);
        }
        if (tv_show_number != null)
            tv_show_number.setVisibility(View.GONE);
        if (layout5 != null)
            layout5.setVisibility(View.GONE);
        if (line1 != null)
            line1.setVisibility(View.GONE);
        if (line2 != null)
            line2.setVisibility(View.GONE);
        if (headImg != null)
            headImg.setImageResource(0);
        if (tv_updata != null)
            tv_updata.setCompoundDrawables(null, null, null, null);
        if (layout_card != null)
            layout_card.setBackgroundResource(R.mipmap.bai_beijing);
        if (company != null)
            company.setText("");
        if (job != null)
            job.setText("");
        if (jobtop != null)
            jobtop.setText("");
        phoneNumber = "";
        chatNumber = "";
        sub_total_numta = "";
        if (weixinnum != null)
            weixinnum.setText("");
        if (phone != null)
            phone.setText("");
        if (feiwo_home != null)
            feiwo_home.setText("");
        if (zi_number != null)
            zi_number.setText("");
        if (jianjie != null)
            jianjie.setText("");
        if (subscriber_ta != null)
            subscriber_ta.setText("订阅我");
        if (data_layout != null)
            data_layout.setVisibility(View.GONE);
        if (no_data_layout != null)
            no_data_layout.setVisibility(View.VISIBLE);
        // Resets the reason line to the bare prefix; the 200010 branch appends the rules in white
        // when the next match arrives.
        if (tv != null)
            tv.setText("匹配理由：");
        list.clear();
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the drawable on the left of the text and clears any other compound drawables, sized to
     * the drawable's intrinsic dimensions.
     */
    private void setTextLeftImage(TextView tv, int id) {
        Drawable drawable = getResources().getDrawable(id);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        // Routes each card or toolbar button by view id. Each action that needs a partner first
        // checks for a live match (is_matched_user 1) or an active call.
        switch (v.getId()) {
            case R.id.tv_across_history:
                jump(AcrossHistoryActivity.class);
                break;
            case R.id.tv_right:
                // Reporting needs both a match and a connected call. A match without a call gets
                // the "still connecting" toast, and no match at all gets the "matching" toast.
                if (mainPageBean == null || mainPageBean.getIs_matched_user() != 1) {

                    ToastUtil.showToast("正在匹配中,暂时无法使用");
                } else if (isCall) {
                    showWaitDialog();
                    // Fetches the report reasons with type "2"; the wait dialog stays up until a
                    // later reply dismisses it.
                    HttpMethod.getReportType(this, "2", this);
                } else {
                    ToastUtil.showToast("正在接入中,暂时无法使用!");
                }
                break;

            case R.id.setEnableSpeakerphone:

                // The speaker toggle works only during a call, and the label always shows the
                // action the next press will perform.
                if (isCall) {
                    if (!isEnableSpeakerphone) {
                        RongCallClient.getInstance().setEnableSpeakerphone(true);
                        isEnableSpeakerphone = true;
                        setEnableSpeakerphone.setText("关免提");
                    } else {
                        RongCallClient.getInstance().setEnableSpeakerphone(false);
                        isEnableSpeakerphone = false;
                        setEnableSpeakerphone.setText("免提");
                    }
                } else {
                    ToastUtil.showToast("正在匹配中,暂时无法使用");
                }
                break;
            case R.id.left_LL:
            case R.id.tv_close:
                // In a call, leaving needs confirmation: the confirm button hangs up callid,
                // releases the match on the server, clears isCall and finishes. Outside a call, it
                // reports type "3" through getChangeUserInfo, releases, and finishes at once.
                if (isCall) {
                    DialogUtil.showIosDialog(ComeAcrossActivity.this, "", "当前正在通话中，是否退出？", "取消", null, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RongCallClient.getInstance().hangUpCall(callid);
                            HttpMethod.getReleaseUser(ComeAcrossActivity.this, ComeAcrossActivity.this);
                            isCall = false;
                            finish();
                        }
                    }, true, true, 0, 0, false, 2).show();
                } else {
                    getChangeUserInfo("3");
                    HttpMethod.getReleaseUser(this, this);
                    finish();
                }

                break;
            case R.id.subscriber_ta:
                if (mainPageBean != null && mainPageBean.getIs_matched_user() == 1) {
                    if (UserInfoCache.init().isLogin(this)) {
                        // Sends a subscribe or a cancel for tauserId, depending on be_sub in the
                        // current reply; the 110012 and 130014 branches flip be_sub so the next
                        // press sends the opposite request. A user who is not logged in gets no
                        // request and no toast here.
                        if (mainPageBean.getBe_sub() == 0) {
                            HttpMethod.getSubscriberTA(getApplicationContext(), this, "" + mUser.getUserId(), "" + tauserId);
                        } else {
                            HttpMethod.getCancleSubscriberTA(getApplicationContext(), this, "" + mUser.getUserId(), "" + tauserId);
                        }
                    }
                } else {
                    ToastUtil.showToast("正在匹配中,暂时无法使用");
                }
                break;
            case R.id.call_ta:
                if (mainPageBean != null && mainPageBean.getIs_matched_user() == 1) {
                    if (UserInfoCache.init().isLogin(this)) {
                        // Only a user whose au value is "1" can open a chat. Others get a dialog
                        // whose confirm button opens the profile editor without a request code.
                        if ("1".equals(mUser.getUser().getAu())) {
                            // is_contact 1 together with be_sub 0 blocks the chat with a notice;
                            // any other pair opens a private conversation with the matched uid and
                            // name.
                            if (is_contact == 1 && be_sub == 0) {
                                DialogUtil.showIosDialog(this, "", "对方只允许TA订阅的人联系", "确定", null, "", null, false, true, 0, 0).show();
                            } else {
                                RongIM.getInstance().startPrivateChat(this, mainPageBean.getFind().getUid() + "", mainPageBean.getFind().getName());
                            }

                        } else {
                            DialogUtil.showIosDialog(this, "", "主人，麻烦您先认证<br>才能联系TA", "残忍拒绝", null, "去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    jump(PersionMessageActivity.class);
                                }
                            }, true, true, 0, 0).show();
                        }

                    }
                } else {
                    ToastUtil.showToast("正在匹配中,暂时无法使用");
                }
                break;
        }

    }

    /**
     * Places a one-to-one audio call to the given user id in a PRIVATE conversation. The returned
     * call id replaces callid, so the hang-ups and server reports that follow refer to this call.
     */
    public void startCall(String tauid) {

        List<String> userIdList = new ArrayList<>();
        userIdList.add(tauid);

        callid = RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, tauid, userIdList, null, RongCallCommon.CallMediaType.AUDIO, "");
    }

    /**
     * Back during a call shows the same confirm dialog as the close button. Outside a call it
     * reports type "3" and releases the match, then lets the default back handling close the
     * screen. Other keys go straight to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isCall) {
                DialogUtil.showIosDialog(ComeAcrossActivity.this, "", "当前正在通话中，是否退出？", "取消", null, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RongCallClient.getInstance().hangUpCall(callid);
                        HttpMethod.getReleaseUser(ComeAcrossActivity.this, ComeAcrossActivity.this);
                        isCall = false;
                        finish();
                    }
                }, true, true, 0, 0, false, 2).show();
                // the dialog decides; back does not close the screen meanwhile
                return true;
            } else {
                getChangeUserInfo("3");
                HttpMethod.getReleaseUser(this, this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a full-width dialog that slides up from the bottom of the screen, listing reportList
     * through reportTextAdapter. Tapping a row records its id in reportId and highlights it; the
     * report button sends setUserReport for tauserId with that id and then dismisses. The caller
     * must reset the selection and call show.
     */
    public void showReportDialog() {

        reportDialog = new Dialog(this, R.style.DialogStyleBottom);
        Window window = reportDialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.item_popupwindow_list, null);
        AutoUtils.autoSize(view);
        window.setContentView(view);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_up_down_animation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        reportDialog.setCanceledOnTouchOutside(true);
        window.findViewById(R.id.cancel_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportDialog.dismiss();
            }
        });

        window.findViewById(R.id.report_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index -1 means no row is chosen. Because the caller resets to -1 for each new
                // dialog, a row must be tapped first, so the reportId sent is always one chosen in
                // this dialog.
                if (reportTextAdapter.getSelectIndex() == -1) {
                    toast("请选择举报内容");
                } else {
                    showWaitDialog();

                    HttpMethod.setUserReport(ComeAcrossActivity.this, tauserId, reportId + "", ComeAcrossActivity.this);
                    reportDialog.dismiss();
                }
            }
        });

        MyListView listView = (MyListView) window.findViewById(R.id.listview);
        reportTextAdapter = new ReportInfoTextAdapter(reportList, this);
        listView.setAdapter(reportTextAdapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            reportId = reportList.get(position).id;
            reportTextAdapter.setSelectIndex(position);
            reportTextAdapter.notifyDataSetChanged();
        });

        // The dialog is created up front only on API level 21 and above; on older versions it is
        // created when first shown.
        if (Build.VERSION.SDK_INT >= 21)
            reportDialog.create();
    }

    @Override
    protected void initData() {
        checkPermissions();
    }

    /**
     * Starts a fresh, empty list each time initData runs.
     */
    private void checkPermissions() {
        unGrantedPermissions = new ArrayList<>();
    }

    /**
     * super handles the common reply work first. Each case then parses the reply for one request
     * id, and ids with no case are ignored here.
     */
    @Override
    public void onhttpSuccess(String result, int requesId) {
        super.onhttpSuccess(result, requesId);
        switch (requesId) {
            // Subscribe succeeded: passes 1 back to the caller, switches the button to cancel, and
            // sets be_sub to 1 on mainPageBean, which must still be non-null when this reply
            // arrives.
            case 110012:
                setResultSub(1);
                toast("订阅成功");
                initData();
                subscriber_ta.setText("取消订阅");
                mainPageBean.setBe_sub(1);
                break;
            case 130014:
                setResultSub(0);
                toast("取消订阅成功");
                subscriber_ta.setText("订阅我");
                mainPageBean.setBe_sub(0);
                initData();
                break;
            // Builds the report dialog only when at least one reason arrived. The selection is
            // reset to -1 after building and before showing, so no row starts highlighted.
            case 200014:
                reportList = JSONArray.parseArray(result, ReportInfo.class);
                if (reportList != null && reportList.size() > 0) {
                    showReportDialog();
                    reportTextAdapter.setSelectIndex(-1);
                    reportDialog.show();
                }
                break;
            case 200015:
                // After a successful report the current call is hung up.
                ToastUtil.showToast("举报成功");
                RongCallClient.getInstance().hangUpCall();
                break;
            // Main match reply, parsed into mainPageBean on every poll. When report_state is not
            // 1, the blocking dialog is shown. Otherwise an owing account outside a call leaves
            // the screen. A matched user fills the card, stops further polling through
            // stopHandler, and starts a call when is_match_state is 1. Any other reply changes
            // nothing, so the next poll tries again.
            case 200010:
                try {
                    mainPageBean = JSONObject.parseObject(result, MainPageBean.class);
                    if (mainPageBean != null) {
                        if (mainPageBean.getReport_state() == 1) {
                            // Owing only ends the screen when no call is active; during a call the
                            // remaining-minutes checks in the 200012 branch decide when to hang
                            // up.
                            if (mainPageBean.getIs_arrears() == 1 && !isCall) {
                                ToastUtil.showToast("您的账号已欠费,请充值后使用");
                                HttpMethod.getReleaseUser(this, this);
                                isCall = false;
                                finish();
                            } else {
                                if (mainPageBean.getIs_matched_user() == 1) {
                                    //匹配到用户
                                    nicknametop.getText().toString().trim();
                                    if (!isCall)
                                        setStatusText(false, true, "连线中");
                                    tauserId = mainPageBean.getFind().getUid() + "";
                                    // Stopping polling here also silences the tishi "no one
                                    // matched" toast; onCallDisconnected sets it back to false.
                                    stopHandler = true;
                                    // The reason text is HTML so the rules appear in white after
                                    // the prefix, e.g. rules "A" become 匹配理由：<font
                                    // color='#ffffff'>A</font>.
                                    String macth = "匹配理由：" + "<font color='#ffffff'>" + mainPageBean.getMacth_rules() + "</font>";
                                    tv.setText(Html.fromHtml(macth));
                                    flowlayout.removeAllViews();
                                    be_sub = mainPageBean.getBe_sub();
                                    is_contact = mainPageBean.getIs_contact();
                                    data_layout.setVisibility(View.VISIBLE);
                                    no_data_layout.setVisibility(View.GONE);
                                    paseData();
                                    datalist = mainPageBean.getInformation();
                                    // setNewData replaces the list below the card with the reply's
                                    // information items; the header card itself stays in place.
                                    mainPageRecycAdapter.setNewData(datalist);
                                    if (mainPageBean.getIs_match_state() == 1) {
                                        //开始呼叫
                                        startCall(mainPageBean.getFind().getUid() + "");
                                    }

                                }

                            }
                        } else {
                            //用户被举报
                            if (dialog == null) {
                                dialog = DialogUtil.showIosDialog(this, "", "由于您被多人举报,目前已禁用趣味偶遇功能15天,到期自动恢复.", "", null, "我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (isCall) {
                                            RongCallClient.getInstance().hangUpCall(callid);
                                            HttpMethod.getReleaseUser(ComeAcrossActivity.this, ComeAcrossActivity.this);
                                            isCall = false;
                                            finish();
                                        } else {
                                            getChangeUserInfo("3");
                                            HttpMethod.getReleaseUser(ComeAcrossActivity.this, ComeAcrossActivity.this);
                                            finish();
                                        }

                                    }
                                }, false, true, false, 0, 0, false, 4);
                                dialog.show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both ids show the remaining minutes with the number in white, e.g. 25 gives 剩余通话:
            // 25分钟. A positive value also clears the owing state and cancels the repeating qianfei
            // reminder.
            case 200009:
            case 200011:
                try {
                    CheckUserInfo checkUserInfo = JSONObject.parseObject(result, CheckUserInfo.class);
                    if (checkUserInfo != null) {
                        String user_min = "剩余通话: " + "<font color='#ffffff'>" + checkUserInfo.user_minutes + "分钟</font>";
                        user_minutes.setText(Html.fromHtml(user_min));
                        if (checkUserInfo.user_minutes > 0) {
                            isqianfei = false;
                            handler.removeCallbacks(qianfei);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Graded by remaining minutes. At 0 it starts the ten-minute reminder once and asks
            // for payment. From 1 to 3 it warns and clears the owing state. At -60 or below it
            // hangs up, releases and finishes. Any other value, such as 10, just clears the owing
            // state.
            case 200012:
                try {
                    CheckUserInfo checkUserInfo = JSONObject.parseObject(result, CheckUserInfo.class);
                    if (checkUserInfo != null) {
                        String user_min = "剩余通话: " + "<font color='#ffffff'>" + checkUserInfo.user_minutes + "分钟</font>";
                        user_minutes.setText(Html.fromHtml(user_min));
                        if (checkUserInfo.user_minutes == 0) {
                            // The isqianfei guard means repeated zero replies post qianfei only
                            // once; without it each reply would start another ten-minute chain and
                            // another dialog.
                            if (!isqianfei) {
                                isqianfei = true;
                                handler.postDelayed(qianfei, 10 * 60 * 1000);
                                String str = "您的账号已欠费,请尽快充值,通话将在欠费60分钟时结束";
                                showPayDialog(str);
                            }
                        } else if (checkUserInfo.user_minutes > 0 && checkUserInfo.user_minutes < 4) {
                            showPayDialog("您的通话时间不足3分钟,请及时充值");
                            isqianfei = false;
                            handler.removeCallbacks(qianfei);
                        } else if (checkUserInfo.user_minutes <= -60) {
                            ToastUtil.showToast("您的账号欠费已超过60分钟,暂时无法使用“趣味偶遇”,充值后可继续使用");
                            RongCallClient.getInstance().hangUpCall();
                            HttpMethod.getReleaseUser(this, this);
                            isCall = false;
                            finish();
                        } else {
                            isqianfei = false;
                            handler.removeCallbacks(qianfei);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Closes the wait dialog, then offers the recharge choices only when the reply holds
            // at least one option.
            case 200016:
                dismissWaitDialog();
                try {
                    ArrayList<ChangeInfo> getInfo = (ArrayList<ChangeInfo>) JSONObject.parseArray(result, ChangeInfo.class);
                    if (getInfo != null && getInfo.size() > 0)
                        showChangeDialog(getInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 200022:
                try {
                    CheckUserInfo checkUserInfo = JSONObject.parseObject(result, CheckUserInfo.class);
                    if (checkUserInfo != null) {
                        if (checkUserInfo.user_state == 1) {
                            showFirstDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Each reply appends to hornList without clearing it, and the whole list is handed to
            // the marquee again.
            case 110007:
                List<HomeHornBean> hornBeans = JSONArray.parseArray(result, HomeHornBean.class);
                for (HomeHornBean hornBean : hornBeans) {
                    hornList.add(hornBean.getContent());
                }
                tvMessage.startWithList(hornList);
                break;
            case 110033:
                // isWXPay comes from the option chosen in showChangeDialog: payType 1 leads to
                // pay(1, result), and any other payType leads to pay(2, result).
                payUtils.pay(isWXPay == false ? 2 : 1, result);
                break;
        }
    }

    /**
     * The left button only closes the dialog; the right one sends a recharge request with "1"
     * whose reply is handled elsewhere in onhttpSuccess.
     */
    private void showPayDialog(String str) {
        DialogUtil.showIosDialog(ComeAcrossActivity.this, "", str, "暂不考虑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }, "马上充值", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HttpMethod.setUserRechange(ComeAcrossActivity.this, "1", ComeAcrossActivity.this);
            }
        }, true, true, 0, 0, false, 2).show();
    }

    /**
     * After payment the remaining time is requested again, so the minutes label and owing state
     * update through the 200009/200011 branch; any exception here is ignored.
     */
    @Override
    public void OnPaySuccess(int payType) {
        try {
            ToastUtils.showShort("支付成功");
            HttpMethod.getRemainingTime(this, this);
        } catch (Exception e) {
        }
    }

    @Override
    public void OnPayFailed(int paytType, String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * Records whether payType was 1 so the later pay call picks the matching channel, then
     * requests a recharge of payCount with that payType; the money argument is not sent.
     * commitAllowingStateLoss lets the dialog be added even after the activity state is saved,
     * instead of throwing.
     */
    public void showChangeDialog(ArrayList<ChangeInfo> minute) {
        ChageFragmentDialog fragmentDialog = ChageFragmentDialog.getInstnce(minute, 1);
        fragmentDialog.setOnChageClick(new ChageFragmentDialog.onChageClick() {
            @Override
            public void onClick(int payType, String money, int payCount) {
                if (payType == 1) {
                    isWXPay = true;
                } else {
                    isWXPay = false;
                }
                HttpMethod.rechargeMinutes(ComeAcrossActivity.this, ComeAcrossActivity.this, payType + "", payCount + "");
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(fragmentDialog, "changefragmentdialog").commitAllowingStateLoss();
    }

    private List<String> unGrantedPermissions;// 未获得的权限列表
    /**
     * Latest match reply. null means no current match, and each button handler checks this before
     * acting.
     */
    private MainPageBean mainPageBean;
    private List<MainPageBean.InformationBean> datalist;
    private String m_id;
    /**
     * Real contact values for the matched user, kept apart from the masked text shown on the card.
     */
    private String phoneNumber, chatNumber, sub_total_numta;
    /**
     * Copied from the match reply; the contact button blocks a chat when is_contact is 1 and
     * be_sub is 0.
     */
    private int is_contact;
    private int be_sub;
    private RelativeLayout layout_card, spreadView;
    private CircleImageView headImg;
    private TextView tv_right, tvUpdata;
    /**
     * Blocking dialog for a reported user; once assigned it is never rebuilt.
     */
    public Dialog dialog;
    private MyFlowLayout flowlayout;
    private MyGridView myGridView;
    private MyMainGridAdapter gridAdapter;
    /**
     * Shared with gridAdapter and changed in place only, so the grid sees every update after
     * notifyDataSetChanged.
     */
    public List<MainPageBean.LabelBean> list = new ArrayList<>();
    private TextView duringTimetip, setEnableSpeakerphone;
    private MarqueeView tvMessage;
    private List<String> hornList = new ArrayList<>();
    private TextView user_minutes, status;
    private RongRTCRoom mRongRTCRoom;
    private RongRTCLocalUser mLocalUser;
    private String startTime, endTime, roomId;
    /**
     * Set by an accepted incoming call or by startCall; used for hang-ups, getChangeUserInfo and
     * the periodic calling check.
     */
    private String callid;
    private boolean isEnableSpeakerphone;
    boolean isWXPay;
    /**
     * Matched user's uid as a string, set when a match arrives; the subscribe and report requests
     * target it.
     */
    public String tauserId;
    private List<ReportInfo> reportList;
    private int reportId;
    /**
     * true once a match is shown. The polling and tishi Runnables keep rescheduling themselves but
     * skip their work while it is set.
     */
    private boolean stopHandler = false;

    /**
     * Created with no arguments on the thread that builds the activity, so every Runnable below
     * runs on the UI thread and can touch views directly.
     */
    Handler handler = new Handler();
    /**
     * Set true only by the first onRemoteUserJoined of a call, and false on disconnect or when
     * leaving during a call.
     */
    private boolean isCall;
    private boolean isConnect;
    public int count = 0;
    private String[] dotText = {".", "..", "..."};
    //定时获取匹配用户
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopHandler) {
                HttpMethod.getMatchingUser(ComeAcrossActivity.this, ComeAcrossActivity.this);

            }
            LogUtil.e("callssss", "stopHandler");
            handler.postDelayed(this, 5000);
        }
    };
    /**
     * Every 3 minutes, if still unmatched, tells the user that no one has matched yet.
     */
    Runnable tishi = new Runnable() {
        @Override
        public void run() {
            if (!stopHandler) {
                ToastUtil.showToast("抱歉,暂时无人匹配!");
            }
            handler.postDelayed(this, 3 * 60 * 1000);
        }
    };
    public boolean isqianfei = false;
    /**
     * Shows the pay reminder every 10 minutes while isqianfei is true. The chain keeps
     * rescheduling until removeCallbacks is called, which the 200009/200011 and 200012 branches do
     * when minutes recover.
     */
    Runnable qianfei = new Runnable() {
        @Override
        public void run() {

            if (isqianfei) {
                String str = "您的账号已欠费,请尽快充值,通话将在欠费60分钟时结束";
                showPayDialog(str);
            }

            handler.postDelayed(this, 10 * 60 * 1000);
        }
    };
    //用户接通电话，开启计时器
    private int recLen = 0; //累计通话时长
    // 累计通话计时器
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            recLen++;
            String time = Util.setTime(recLen);
            duringTime.setText(time);
            handler.postDelayed(this, 1000);
        }
    };
    private String[] dotTexts = {"匹配中.", "匹配中..", "匹配中..."};
    public int animcount = 0;
    /**
     * Cycles through the three dot frames once per second while isanim is false. The wrap check
     * runs before the lookup: at animcount 2 it shows the third frame and moves to 3, and the next
     * tick resets to 0, so the index used is never 3.
     */
    Runnable textanim = new Runnable() {
        @Override
        public void run() {
            if (animcount > 2) {
                animcount = 0;
            }
            if (!isanim) {
                status.setText(dotTexts[animcount]);
                animcount++;
            }

            handler.postDelayed(this, 1000);
        }
    };
    private String[] dotTexts2 = {"连线中.", "连线中..", "连线中..."};
    public int animcount2 = 0;

    /**
     * Same one-second dot cycle for the connecting text, paused while isanim2 is true.
     */
    Runnable textanim2 = new Runnable() {
        @Override
        public void run() {
            if (animcount2 > 2) {
                animcount2 = 0;
            }
            if (!isanim2) {
                status.setText(dotTexts2[animcount2]);
                animcount2++;
            }

            handler.postDelayed(this, 1000);
        }
    };
    //通话检测
    Runnable callrun = new Runnable() {
        @Override
        public void run() {
            if (isCall) {
                HttpMethod.getUserCalling(ComeAcrossActivity.this, callid, ComeAcrossActivity.this);
            }
            handler.postDelayed(this, 1 * 60 * 1000);
        }
    };
    /**
     * Each ensures its animation Runnable is posted only once; neither is ever reset, so later
     * calls just switch the isanim flags.
     */
    public boolean pipei = false;
    public boolean lianjie = false;
    public boolean isanim;
    public boolean isanim2;

    /**
     * time shows the call timer layout, number shows the status text. With number true, "匹配中"
     * resumes the matching dots, "连线中" pauses them and starts the connecting dots, and any other
     * text pauses both and is shown as is. With number false, both animations pause.
     */
    public void setStatusText(boolean time, boolean number, String text) {
        if (number) {
            if ("匹配中".equals(text)) {
                isanim = false;
                animcount = 0;
                if (!pipei) {
                    handler.postDelayed(textanim, 1000);
                    pipei = true;
                }
            } else if ("连线中".equals(text)) {
                isanim = true;
                isanim2 = false;
                animcount2 = 0;
                if (!lianjie) {
                    handler.postDelayed(textanim2, 1000);
                    lianjie = true;
                }
            } else {
                isanim = true;
                isanim2 = true;
                status.setText(text);
            }
        } else {
            isanim = true;
            isanim2 = true;

        }
        time_tv_layout.setVisibility(time == true ? View.VISIBLE : View.GONE);
        status.setVisibility(number == true ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the current callid with a type: "1" when the remote user joins, "2" when a call drops
     * for a reason other than a remote hang-up, and "3" after a remote hang-up or when leaving.
     */
    public void getChangeUserInfo(String type) {
        HttpMethod.getChangeUserInfo(this, type, callid, this);

    }

    /**
     * Hangs up callid, drops the incoming-call listener, and removes all seven repeating
     * Runnables, so none fires against a destroyed screen. Any exception during cleanup is
     * ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            RongCallClient.getInstance().hangUpCall(callid);
            RongCallClient.getInstance();
            RongCallClient.setReceivedCallListener(null);
            handler.removeCallbacks(qianfei);
            handler.removeCallbacks(runnable);
            handler.removeCallbacks(callrun);
            handler.removeCallbacks(runnable2);
            handler.removeCallbacks(tishi);
            handler.removeCallbacks(textanim);
            handler.removeCallbacks(textanim2);
        } catch (Exception e) {
        }
    }

    /**
     * Logs the outgoing call id only; the connected state is handled in onRemoteUserJoined, not
     * here.
     */
    @Override
    public void onCallOutgoing(RongCallSession rongCallSession, SurfaceView surfaceView) {
        LogUtil.e("callcallonCallOutgoing", rongCallSession.getCallId());
    }

    @Override
    public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {

        LogUtil.e("abccallcallonCallConnected", rongCallSession.getCallId() + "---" + rongCallSession.getCallerUserId());
    }

    /**
     * Resets call state, stops the timer, reports the change and shows a toast chosen by the
     * reason. It then returns to matching: polling resumes, the status goes back to "匹配中", and
     * paseDataEmpty clears the card last, which also sets mainPageBean to null.
     */
    @Override
    public void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
        LogUtil.e("callcallonCallDisconnected", callDisconnectedReason.getValue() + "");

        isCall = false;
        HttpMethod.getReleaseUser(this, this);
        setStatusText(false, true, "已挂断");
        handler.removeCallbacks(runnable2);
        duringTime.setText("00:00");
        // Reasons are compared by their numeric values; a remote hang-up reports type "3", every
        // other reason reports type "2", and only the listed reasons get a toast.
        if (callDisconnectedReason.getValue() == RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP.getValue()) {
            ToastUtil.showToast("通话已结束");
            getChangeUserInfo("3");
        } else {
            getChangeUserInfo("2");
            if (callDisconnectedReason.getValue() == RongCallCommon.CallDisconnectedReason.REMOTE_NETWORK_ERROR.getValue() || callDisconnectedReason.getValue() == RongCallCommon.CallDisconnectedReason.NETWORK_ERROR.getValue()) {
                ToastUtil.showToast("网络异常");
            } else if (callDisconnectedReason.getValue() == RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE.getValue()) {
                ToastUtil.showToast("接入超时,即将重新匹配!");
            } else if (callDisconnectedReason.getValue() == RongCallCommon.CallDisconnectedReason.SERVICE_DISCONNECTED.getValue()) {
                ToastUtil.showToast("服务已断开");

            } else if (callDisconnectedReason.getValue() == RongCallCommon.CallDisconnectedReason.REMOTE_BUSY_LINE.getValue()) {
                ToastUtil.showToast("对方忙碌");
            } else if (callDisconnectedReason.getValue() == RongCallCommon.CallDisconnectedReason.REMOTE_ENGINE_UNSUPPORTED.getValue()) {
                ToastUtil.showToast("对方引擎不支持");
            } else if (callDisconnectedReason.getValue() == RongCallCommon.CallDisconnectedReason.ENGINE_UNSUPPORTED.getValue()) {
                ToastUtil.showToast("当前引擎不支持");
            }
        }

        stopHandler = false;
        setStatusText(false, true, "匹配中");
        paseDataEmpty();
    }

    @Override
    public void onRemoteUserRinging(String s) {
        LogUtil.e("abccallcallonRemoteUserRinging", s);
    }

    /**
     * Treated as the moment the call starts; the isCall guard makes repeated join events for the
     * same call do nothing.
     */
    @Override
    public void onRemoteUserJoined(String s, RongCallCommon.CallMediaType callMediaType, int i, SurfaceView surfaceView) {
        LogUtil.e("abccallcallonRemoteUserJoined", s);
        if (isCall)
            return;
        isCall = true;
        setStatusText(true, false, "");
        // An empty top name means the card was never filled for this call (for example, an
        // incoming call accepted before a match reply), so one more match request is sent.
        if (nicknametop != null && StringUtils.isEmpty(nicknametop.getText().toString().trim())) {
            HttpMethod.getMatchingUser(ComeAcrossActivity.this, ComeAcrossActivity.this);
        }
        // Removing first keeps a single callrun chain even if an earlier one was still pending.
        handler.removeCallbacks(callrun);
        getChangeUserInfo("1");
        recLen = 0;
        handler.postDelayed(callrun, 1 * 60 * 1000 - 2 * 1000);
        try {
            handler.postDelayed(runnable2, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every new call starts on the speaker, and the toggle label is set to match.
        RongCallClient.getInstance().setEnableSpeakerphone(true);
        isEnableSpeakerphone = true;
        setEnableSpeakerphone.setText("关免提");

    }

    /**
     * Logs the media type only; invitations need no handling on this screen.
     */
    @Override
    public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {
        LogUtil.e("callonRemoteUserInvited", callMediaType.getValue() + "");

    }

    /**
     * Only logged; the cleanup after a call ends happens in onCallDisconnected.
     */
    @Override
    public void onRemoteUserLeft(String s, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
        LogUtil.e("callonRemoteUserLeft", callDisconnectedReason.getValue() + "");

    }

    @Override
    public void onMediaTypeChanged(String s, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {
        LogUtil.e("callonMediaTypeChanged", callMediaType.getValue() + "");

    }

    /**
     * Call errors are only logged; the screen state is not changed here.
     */
    @Override
    public void onError(RongCallCommon.CallErrorCode callErrorCode) {
        LogUtil.e("callonError", callErrorCode.getValue() + "");

    }

    @Override
    public void onRemoteCameraDisabled(String s, boolean b) {
        LogUtil.e("callonRemoteCameraDisabled", s + "");

    }

    @Override
    public void onRemoteMicrophoneDisabled(String s, boolean b) {
        LogUtil.e("callonRemoteMicrophoneDisabled", s + "");

    }

    /**
     * Network loss during a call is logged only; a dropped call still goes through
     * onCallDisconnected.
     */
    @Override
    public void onNetworkReceiveLost(String s, int i) {
        LogUtil.e("callonNetworkReceiveLost", s + "");
    }

    @Override
    public void onNetworkSendLost(int i, int i1) {
        LogUtil.e("callonNetworkSendLost", i + "");
    }

    @Override
    public void onFirstRemoteVideoFrame(String s, int i, int i1) {
        LogUtil.e("callonFirstRemoteVideoFrame", i + "");
    }

    @Override
    public void onAudioLevelSend(String s) {
        LogUtil.e("callonAudioLevelSend", s + "");
    }

    /**
     * Audio level updates are logged as the map's text form; nothing on screen uses them.
     */
    @Override
    public void onAudioLevelReceive(HashMap<String, String> hashMap) {
        LogUtil.e("callonAudioLevelReceive", hashMap + "");
    }
}
