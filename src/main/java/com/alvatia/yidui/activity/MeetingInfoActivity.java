/*
 * Shows one meeting room: it loads the meeting details over HTTP, asks for the RTC platform's
 * mandatory permissions, joins the RongRTC room named by the meeting id, publishes the local
 * audio/video stream and subscribes to remote users' streams. After the join is started, a
 * three-second poll of the meeting's user list redraws ten seat slots. The poll also writes seat
 * changes into a chat list, and it closes the screen when a non-empty list lacks the current user.
 * Chat text goes out as a room attribute and comes in through a RongIM listener; both paths, along
 * with RTC join/leave events, add lines to one string adapter. Room owners also get per-seat kick
 * icons and a kick dialog. On destroy, polling stops, the room is quit and the start and end times
 * are reported.
 */
package com.alvatia.yidui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.events.RongRTCEventsListener;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.local.RongRTCCapture;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import cn.rongcloud.rtc.utils.BuildInfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.alvatia.yidui.R;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.HomeHornBean;
import com.alvatia.yidui.model.MeetingDefaultBean;
import com.alvatia.yidui.model.RoomInfoMessage;
import com.alvatia.yidui.rongIM.MyReceiveMessageListener;
import com.alvatia.yidui.utils.KeyBoardUtil;
import com.alvatia.yidui.utils.StringUtils;
import com.alvatia.yidui.utils.ToastUtil;
import com.alvatia.yidui.view.MarqueeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the RTC room's event listener, registered in setEventListener, and as the receiver for
 * MyReceiveMessageListener, so both sets of callbacks below write into the same chat adapter and
 * read the same userList.
 */
public class MeetingInfoActivity extends BaseActivity implements RongRTCEventsListener, MyReceiveMessageListener.GetUserMsgListener {
    @BindView(R.id.iv_title_report)
    ImageView ivTitleReport;
    @BindView(R.id.tv_meeting_info_title)
    TextView tvMeetingInfoTitle;
    @BindView(R.id.rc)
    RecyclerView rc;
    ImageView upVideo;
    @BindView(R.id.tv_message)
    MarqueeView tvMessage;
    @BindView(R.id.sendmsg)
    EditText sendmsg;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private AlertDialog alertDialog;
    @BindView(R.id.ll_title_info)
    LinearLayout llTitleInfo;
    /**
     * Each tvMeetingN/tvMeetingNameN pair, together with llMeetingN, forms seat N of ten. Their
     * selected state and name text are rewritten on every meetingUsers response, and a tap on
     * llMeetingN requests seat N.
     */
    @BindView(R.id.tv_meeting_1)
    TextView tvMeeting1;
    @BindView(R.id.tv_meeting_name_1)
    TextView tvMeetingName1;
    @BindView(R.id.tv_meeting_2)
    TextView tvMeeting2;
    @BindView(R.id.tv_meeting_name_2)
    TextView tvMeetingName2;
    @BindView(R.id.tv_meeting_3)
    TextView tvMeeting3;
    @BindView(R.id.tv_meeting_name_3)
    TextView tvMeetingName3;
    @BindView(R.id.tv_meeting_4)
    TextView tvMeeting4;
    @BindView(R.id.tv_meeting_name_4)
    TextView tvMeetingName4;
    @BindView(R.id.tv_meeting_5)
    TextView tvMeeting5;
    @BindView(R.id.tv_meeting_name_5)
    TextView tvMeetingName5;
    @BindView(R.id.tv_meeting_6)
    TextView tvMeeting6;
    @BindView(R.id.tv_meeting_name_6)
    TextView tvMeetingName6;
    @BindView(R.id.tv_meeting_7)
    TextView tvMeeting7;
    @BindView(R.id.tv_meeting_name_7)
    TextView tvMeetingName7;
    @BindView(R.id.tv_meeting_8)
    TextView tvMeeting8;
    @BindView(R.id.tv_meeting_name_8)
    TextView tvMeetingName8;
    @BindView(R.id.tv_meeting_9)
    TextView tvMeeting9;
    @BindView(R.id.tv_meeting_name_9)
    TextView tvMeetingName9;
    @BindView(R.id.tv_meeting_10)
    TextView tvMeeting10;
    @BindView(R.id.tv_meeting_name_10)
    TextView tvMeetingName10;
    @BindView(R.id.ll_meeting_1)
    LinearLayout llMeeting1;
    @BindView(R.id.ll_meeting_2)
    LinearLayout llMeeting2;
    @BindView(R.id.ll_meeting_3)
    LinearLayout llMeeting3;
    @BindView(R.id.ll_meeting_4)
    LinearLayout llMeeting4;
    @BindView(R.id.ll_meeting_5)
    LinearLayout llMeeting5;
    @BindView(R.id.ll_meeting_6)
    LinearLayout llMeeting6;
    @BindView(R.id.ll_meeting_7)
    LinearLayout llMeeting7;
    @BindView(R.id.ll_meeting_8)
    LinearLayout llMeeting8;
    @BindView(R.id.ll_meeting_9)
    LinearLayout llMeeting9;
    @BindView(R.id.ll_meeting_10)
    LinearLayout llMeeting10;
    @BindView(R.id.tv_title_info_up)
    TextView tvTitleInfoUp;
    @BindView(R.id.tv_title_info_down)
    TextView tvTitleInfoDown;
    /**
     * One kick icon per seat. Its tag holds the uid of that seat's occupant, written when the
     * seats are drawn and read back in onViewClicked. The icons are hidden when the screen is not
     * the user's own room.
     */
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.iv_7)
    ImageView iv_7;
    @BindView(R.id.iv_8)
    ImageView iv_8;
    @BindView(R.id.iv_9)
    ImageView iv_9;
    @BindView(R.id.iv_10)
    ImageView iv_10;
    @BindView(R.id.tv_title_report)
    TextView tvTitleReport;
    @BindView(R.id.tv_title_back)
    TextView tvTitleBack;
    /**
     * Read from the intent extra, with a default of false. When true, it enables the invite/kick
     * menu and keeps the kick icons visible.
     */
    private Boolean isMyRoom;
    /**
     * Null until the meeting info response arrives; onRequestPermissionsResult checks it before
     * retrying the join.
     */
    private MeetingDefaultBean.MeetingInfoBean infoBean;
    /**
     * Current speakerphone state, flipped on each tap of upVideo and passed to RongRTCCapture.
     */
    boolean setEnableSpeakerphone = false;
    /**
     * Null until joinRoom succeeds; sendMessage, the kick icons and the RTC helper methods check
     * it before use.
     */
    RongRTCRoom mRongRTCRoom;
    RongRTCLocalUser mLocalUser;
    /**
     * hornList collects announcement texts across HTTP_GET_HORN responses; unGrantedPermissions is
     * rebuilt by each checkPermissions call.
     */
    private List<String> unGrantedPermissions, hornList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * Meeting id from the intent, later replaced by the id in the meeting info. It serves as the
     * RTC room id and is sent with every meeting request.
     */
    private String m_id;
    /**
     * userList holds the users from the last meetingUsers response, filtered to those present in
     * the RTC room. It is the baseline for seat-change lines, the kick dialog and the join/leave
     * name lookups.
     */
    private List<MeetingDefaultBean.ListBean> list, userList = new ArrayList<>();

    /**
     * 用户是否允许匿名
     */
    private int anonymous;
    /**
     * Handle for the three-second poll started by count(); disposed in stop().
     */
    Disposable disposable;
    private BaseQuickAdapter<MeetingDefaultBean.ListBean, BaseViewHolder> usersAdapter;
    /**
     * Both values come from TimeUtils.getNowString: startTime is set when the join succeeds and
     * endTime when quitting succeeds, and both go to meetingLevel. An empty startTime also tells
     * updateInfo that the room has not been joined yet.
     */
    private String startTime, endTime;
    private Dialog newMeetingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(MeetingInfoActivity.this);
        // Requests announcements with parameter "5"; the reply fills the marquee in the
        // HTTP_GET_HORN branch.
        HttpMethod.getHorn(this, this, "5");
    }

    @Override
    protected void onDestroy() {
        // The poll is stopped first, so no further meetingUsers request fires for a screen that is
        // being torn down.
        stop();
        super.onDestroy();
        // Quitting is asynchronous, and the duration report is sent only from the success
        // callback. A failed quit logs the error code and reports nothing.
        RongRTCEngine.getInstance().quitRoom(m_id, new RongRTCResultUICallBack() {
            @Override
            public void onUiSuccess() {
                endTime = TimeUtils.getNowString();
                LogUtils.i("退出聊天室成功");
                HttpMethod.meetingLevel(MeetingInfoActivity.this, MeetingInfoActivity.this, m_id, startTime, endTime);
            }

            @Override
            public void onUiFailed(RTCErrorCode rtcErrorCode) {
                LogUtils.i("退出聊天室失敗" + rtcErrorCode.gerReason() + rtcErrorCode.getValue());
            }
        });
    }


    /**
     * 初始化界面
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_metting_info);

        tvTitleCenter.setText("会议室");
        Bundle bundle = getIntent().getExtras();
        // Both values come from the launching intent's extras; isMyRoom falls back to false when
        // the extra is absent.
        m_id = bundle.getString("m_id");
        isMyRoom = bundle.getBoolean("isMyRoom", false);

        ivTitleReport.setVisibility(View.VISIBLE);
        ivTitleReport.setImageResource(R.mipmap.ic_meeting_add);
        // Owners choose between inviting and kicking from a dialog, while other users go straight
        // to the invite screen. Both paths use request code 111, which onActivityResult handles.
        ivTitleReport.setOnClickListener((v) -> {
            if (isMyRoom) {
                String items[] = new String[]{"邀请好友", "踢人"};
                alertDialog = new AlertDialog.Builder(this).setTitle("选择操作")
                        .setItems(items, (dialog, which) -> {
                            switch (which) {
                                case 0:
                                    startActivityForResult(new Intent(this, InvitePeopleActivity.class), 111);
                                    break;
                                case 1:
                                    showUsersView();
                                    break;
                            }
                            alertDialog.dismiss();
                        }).create();
                alertDialog.show();
            } else {
                startActivityForResult(new Intent(this, InvitePeopleActivity.class), 111);
            }


        });
        // Non-owners cannot kick, so every seat's kick icon is hidden.
        if (!isMyRoom) {
            iv_1.setVisibility(View.GONE);
            iv_2.setVisibility(View.GONE);
            iv_3.setVisibility(View.GONE);
            iv_4.setVisibility(View.GONE);
            iv_5.setVisibility(View.GONE);
            iv_6.setVisibility(View.GONE);
            iv_7.setVisibility(View.GONE);
            iv_8.setVisibility(View.GONE);
            iv_9.setVisibility(View.GONE);
            iv_10.setVisibility(View.GONE);
        }

        rc.setLayoutManager(new LinearLayoutManager(this));
        // The chat list holds plain strings; every event, seat change and chat message is added
        // here as one line.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(new ArrayList(), R.layout.item_msg_list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView msgtext = helper.getView(R.id.msg);
                msgtext.setText(item);

            }
        };
        rc.setAdapter(adapter);
    }

    /**
     * 显示踢人列表
     */
    private void showUsersView() {
        // items and uids are parallel arrays, so the tapped index maps back to a uid. Example: a
        // user named Li in seat 3 shows as "Li 占3号位", and one with number 0 shows as "Li 未占位". An
        // empty userList gives an empty dialog.
        String items[] = new String[userList.size()];
        final int[] uids = new int[userList.size()];
        for (int i = 0; i < userList.size(); i++) {
            int number = userList.get(i).getNumber();
            if (number == 0) {
                items[i] = userList.get(i).getName() + " 未占位";
            } else {
                items[i] = userList.get(i).getName() + " 占" + number + "号位";
            }
            uids[i] = userList.get(i).getUid();
        }
        new AlertDialog.Builder(this).setTitle("踢人")
                .setItems(items, (dialog1, which) -> {
                    // The uid is sent as text; the seat view changes only when a later
                    // meetingUsers response no longer lists that user.
                    HttpMethod.meetingDelUser(this, this, m_id, uids[which] + "");
                }).create().show();
    }

    @Override
    protected void initData() {
        // Loads the meeting details; the HTTTP_MEETING_INFO branch then drives the permission
        // check and the room join through updateInfo.
        HttpMethod.meetingInfo(this, this, m_id);
    }


    @OnClick({R.id.tv_title_back, R.id.btn_messing_send, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.iv_7, R.id.iv_8, R.id.iv_9, R.id.iv_10, R.id.ll_meeting_1, R.id.ll_meeting_2, R.id.ll_meeting_3, R.id.ll_meeting_4, R.id.ll_meeting_5, R.id.ll_meeting_6, R.id.ll_meeting_7, R.id.ll_meeting_8, R.id.ll_meeting_9, R.id.ll_meeting_10})
    public void onViewClicked(View view) {
        // For kick icons, the tag is the occupant uid stored when the seats were drawn; a view
        // with no tag gives the text "null".
        String tag = view.getTag() + "";
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            //发送消息
            case R.id.btn_messing_send:
                // The field is cleared and the keyboard hidden even when the trimmed text is empty
                // and nothing is sent.
                Editable msg = sendmsg.getText();
                String content = msg.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendMessage(content);
                }
                msg.clear();
                KeyBoardUtil.HideKeyboard(sendmsg);
                break;
            //占位
            case R.id.ll_meeting_1:
                HttpMethod.meetingAddNumber(this, this, m_id, 1);
                break;
            case R.id.ll_meeting_2:
                HttpMethod.meetingAddNumber(this, this, m_id, 2);
                break;
            case R.id.ll_meeting_3:
                HttpMethod.meetingAddNumber(this, this, m_id, 3);
                break;
            case R.id.ll_meeting_4:
                HttpMethod.meetingAddNumber(this, this, m_id, 4);
                break;
            case R.id.ll_meeting_5:
                HttpMethod.meetingAddNumber(this, this, m_id, 5);
                break;
            case R.id.ll_meeting_6:
                HttpMethod.meetingAddNumber(this, this, m_id, 6);
                break;
            case R.id.ll_meeting_7:
                HttpMethod.meetingAddNumber(this, this, m_id, 7);
                break;
            case R.id.ll_meeting_8:
                HttpMethod.meetingAddNumber(this, this, m_id, 8);
                break;
            case R.id.ll_meeting_9:
                HttpMethod.meetingAddNumber(this, this, m_id, 9);
                break;
            case R.id.ll_meeting_10:
                HttpMethod.meetingAddNumber(this, this, m_id, 10);
                break;

            case R.id.iv_1:
            case R.id.iv_2:
            case R.id.iv_3:
            case R.id.iv_4:
            case R.id.iv_5:
            case R.id.iv_6:
            case R.id.iv_7:
            case R.id.iv_8:
            case R.id.iv_9:
            case R.id.iv_10:
                // Kicks only after the RTC room is joined, using the uid taken from the icon's
                // tag.
                if (mRongRTCRoom != null) {
                    HttpMethod.meetingDelUser(this, this, m_id, tag);
                }
                break;
        }
    }

    /**
     * 发送消息
     *
     * @param content
     */
    private void sendMessage(String content) {
        // Nothing is sent, and no local line is added, before the room is joined.
        if (mRongRTCRoom != null) {
            final String userName = mUser.getUser().getName();
            // The join mode is fixed at 1 and the message carries the text. The JSON attribute
            // value carries the sender and a fresh timestamp, but not the text.
            RoomInfoMessage roomInfoMessage = new RoomInfoMessage(mUser.getUserId() + "", userName,
                    1, System.currentTimeMillis(), content);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", roomInfoMessage.getUserId());
                jsonObject.put("userName", roomInfoMessage.getUserName());
                jsonObject.put("joinMode", roomInfoMessage.getJoinMode());
                jsonObject.put("joinTime", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stored as a room attribute keyed by the sender's user id, with the message attached.
            // The local line is added only on success, formatted "name: text", while received
            // messages use "name : text"; a failure adds nothing.
            mRongRTCRoom.setRoomAttributeValue(jsonObject.toString(), roomInfoMessage.getUserId(), roomInfoMessage, new RongRTCResultUICallBack() {
                @Override
                public void onUiSuccess() {
                    adapter.addData(userName + ": " + content);
                    rc.smoothScrollToPosition(adapter.getData().size() - 1);
                }

                @Override
                public void onUiFailed(RTCErrorCode rtcErrorCode) {

                }
            });
        }
    }

    //更新人数
    void count() {
        // Emits first after 3 seconds, then every 3 seconds. Ticks are delivered on the main
        // thread, where each one fires a meetingUsers request; updateInfo starts this poll right
        // after calling joinRoom.
        disposable = Observable.interval(3, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    HttpMethod.meetingUsers(MeetingInfoActivity.this, this, m_id);
                });
    }

    void stop() {
        // Null if count has not run, for example when the screen closes before the meeting info
        // arrives.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 更新用信息
     */
    private void updateInfo() {
        // Needs infoBean, which the meeting info response sets before calling this.
        tvMeetingInfoTitle.setText("会议名称:" + infoBean.getName());
        anonymous = infoBean.getAnonymous();
        // Replaces the intent's id with the server's, so later room and HTTP calls use this value.
        m_id = infoBean.getId();
        // Permissions are requested here and a denial shows a toast; once the user grants them,
        // onRequestPermissionsResult comes back here to join.
        checkPermissions();
        // The permission request is asynchronous, so this check sees the state from before the
        // user answers. In that case, the join waits for onRequestPermissionsResult.
        if (unGrantedPermissions.size() > 0)
            ToastUtil.showToast(getString(R.string.error_permission));
        else {
            // An empty startTime means no join has succeeded yet. A repeat call after a successful
            // join therefore does not join again, rebind the speaker toggle or start a second
            // poll.
            if (StringUtils.isEmpty(startTime)) {
                joinRoom();
                upVideo.setOnClickListener((v) -> {
                    setEnableSpeakerphone = !setEnableSpeakerphone;
                    RongRTCCapture.getInstance().setEnableSpeakerphone(setEnableSpeakerphone);
                    if (setEnableSpeakerphone) {
                        // Red tint while the speakerphone is on, grey while it is off.
                        upVideo.setColorFilter(Color.parseColor("#e12929"));
                    } else {
                        upVideo.setColorFilter(Color.parseColor("#727272"));
                    }
                });
                // The poll starts at once and runs alongside the pending join callback.
                count();
            }
        }
    }

    @Override
    public void onhttpSuccess(String responseinfo, int id) {
        super.onhttpSuccess(responseinfo, id);
        switch (id) {
            case HttpMethod.HTTTP_MEETING_INFO:
                MeetingDefaultBean defaultBean = JSONObject.parseObject(responseinfo, MeetingDefaultBean.class);
                // list is a field here; the meetingUsers branch uses a local list with the same
                // name that shadows it.
                list = defaultBean.getList();
                infoBean = defaultBean.getMeeting_info();
                updateInfo();
                break;
            case HttpMethod.meetingUsers:
                try {
                    // The list type comes from Gson's TypeToken, but the parsing is done by
                    // fastjson.
                    List<MeetingDefaultBean.ListBean> list = JSONObject.parseObject(responseinfo, new TypeToken<List<MeetingDefaultBean.ListBean>>() {
                    }.getType());
                    // Scans for the current user's uid. Reaching the last index without a match
                    // means the user was removed, so a toast is shown and the screen closes. An
                    // empty list skips the loop and does not close the screen.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getUid() == UserInfoCache.init().getUserId())
                            break;
                        if (i == list.size() - 1) {
                            ToastUtil.showToast("您已被请出会议室");
                            finish();
                        }
                    }
                    //拿到占坑用户数据请求数据进行对比，
                    for (MeetingDefaultBean.ListBean bean : list) {
                        for (MeetingDefaultBean.ListBean bean1 : userList) {
                            if (bean.getUid() == bean1.getUid()) {
                                if (bean.getNumber() != bean1.getNumber() && bean.getNumber() != 0) {
                                    adapter.addData("用户:" + bean.getName() + "占" + bean.getNumber() + "号位");
                                    rc.smoothScrollToPosition(adapter.getData().size() - 1);
                                }
                            }
                        }
                    }
                    // list is pruned while list1, a copy, is walked, so the removals do not shift
                    // the indexes being iterated.
                    List<MeetingDefaultBean.ListBean> list1 = new ArrayList<>();
                    list1.addAll(list);
                    List<String> mlist = new ArrayList<>();
                    // Remote RTC user ids are strings, so uids are compared as their decimal text.
                    // If the room is not joined yet, mRongRTCRoom is null and the exception lands
                    // in the empty catch below, leaving the seats as they were.
                    for (RongRTCRemoteUser rongRTCRemoteUser : mRongRTCRoom.getRemoteUsers().values()) {
                        mlist.add(rongRTCRemoteUser.getUserId());
                    }

                    // Keeps the current user plus any other user who is in the RTC room right now;
                    // server entries for users who are not connected are dropped.
                    for (int i = 0; i < list1.size(); i++) {
                        MeetingDefaultBean.ListBean bean = list1.get(i);
                        if (list1.get(i).getUid() != UserInfoCache.init().getUserId()) {
                            if (!mlist.contains(bean.getUid() + "")) {
                                list.remove(bean);
                            }
                        }
                    }

                    // This filtered list becomes the baseline for the next comparison and for the
                    // join/leave name lookups.
                    userList = list;
                    // All ten seats are reset first, so seats vacated since the last poll show the
                    // prompt again.
                    tvMeeting1.setSelected(false);
                    tvMeetingName1.setText("点我选座");
                    tvMeeting2.setSelected(false);
                    tvMeetingName2.setText("点我选座");
                    tvMeeting3.setSelected(false);
                    tvMeetingName3.setText("点我选座");
                    tvMeeting4.setSelected(false);
                    tvMeetingName4.setText("点我选座");
                    tvMeeting5.setSelected(false);
                    tvMeetingName5.setText("点我选座");
                    tvMeeting6.setSelected(false);
                    tvMeetingName6.setText("点我选座");
                    tvMeeting7.setSelected(false);
                    tvMeetingName7.setText("点我选座");
                    tvMeeting8.setSelected(false);
                    tvMeetingName8.setText("点我选座");
                    tvMeeting9.setSelected(false);
                    tvMeetingName9.setText("点我选座");
                    tvMeeting10.setSelected(false);
                    tvMeetingName10.setText("点我选座");
                    // Numbers outside 1 to 10, including 0 for unseated users, match no case and
                    // draw nothing. When anonymous is non-zero, names are replaced by the seat
                    // label; for example, seat 3 shows "匿名3".
                    for (int i = 0; i < userList.size(); i++) {
                        MeetingDefaultBean.ListBean bean = userList.get(i);
                        int uid = bean.getUid();
                        switch (bean.getNumber()) {
                            case 1:
                                tvMeeting1.setSelected(true);
                                tvMeetingName1.setText(anonymous == 0 ? bean.getName() : "匿名1");
                                iv_1.setTag(uid);
                                break;
                            case 2:
                                tvMeeting2.setSelected(true);
                                tvMeetingName2.setText(anonymous == 0 ? bean.getName() : "匿名2");
                                iv_2.setTag(uid);
                                break;
                            case 3:
                                tvMeeting3.setSelected(true);
                                tvMeetingName3.setText(anonymous == 0 ? bean.getName() : "匿名3");
                                iv_3.setTag(uid);
                                break;
                            case 4:
                                tvMeeting4.setSelected(true);
                                tvMeetingName4.setText(anonymous == 0 ? bean.getName() : "匿名4");
                                iv_4.setTag(uid);
                                break;
                            case 5:
                                tvMeeting5.setSelected(true);
                                tvMeetingName5.setText(anonymous == 0 ? bean.getName() : "匿名5");
                                iv_5.setTag(uid);
                                break;
                            case 6:
                                tvMeeting6.setSelected(true);
                                tvMeetingName6.setText(anonymous == 0 ? bean.getName() : "匿名6");
                                iv_6.setTag(uid);
                                break;
                            case 7:
                                tvMeeting7.setSelected(true);
                                tvMeetingName7.setText(anonymous == 0 ? bean.getName() : "匿名7");
                                iv_7.setTag(uid);
                                break;
                            case 8:
                                tvMeeting8.setSelected(true);
                                tvMeetingName8.setText(anonymous == 0 ? bean.getName() : "匿名8");
                                iv_8.setTag(uid);
                                break;
                            case 9:
                                tvMeeting9.setSelected(true);
                                tvMeetingName9.setText(anonymous == 0 ? bean.getName() : "匿名9");
                                iv_9.setTag(uid);
                                break;
                            case 10:
                                tvMeeting10.setSelected(true);
                                tvMeetingName10.setText(anonymous == 0 ? bean.getName() : "匿名10");
                                iv_10.setTag(uid);
                                break;
                        }
                    }

                } catch (Exception e) {
                }

                break;
            case HttpMethod.HTTTP_MEETING_INVITE:
                ToastUtil.showToast(getString(R.string.inivite_succes));
                break;
            case HttpMethod.HTTP_GET_HORN:
                // Each announcement's content is added to hornList. An empty reply gets a
                // placeholder, so the marquee always has a line to show.
                List<HomeHornBean> homeHornBeans = JSONArray.parseArray(responseinfo, HomeHornBean.class);
                for (HomeHornBean homeHornBean : homeHornBeans) {
                    hornList.add(homeHornBean.getContent());
                }
                if (hornList.isEmpty())
                    hornList.add("暂无公告..");
                tvMessage.startWithList(hornList);
                break;
            case HttpMethod.HTTTP_MEETING_ADD_NUMBER:
                // After a successful meetingAddNumber call, the seat list is refreshed right away
                // instead of waiting for the next poll tick.
                HttpMethod.meetingUsers(this, this, m_id);
                break;
        }
    }

    @Override
    public void onhttpFailed(String responseinfo, int id, String error) {
        super.onhttpFailed(responseinfo, id, error);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked OK are handled; cancelling the invite screen sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //邀请朋友回调
                case 111:
                    if (data != null) {
                        // A missing extra yields uid 0, which is still sent as the invitee.
                        int invite_uid = data.getIntExtra("invite_uid", 0);
                        HttpMethod.meetingInvite(this, this, invite_uid + "", m_id);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the room's permissions (request 0 in checkPermissions) are all granted, joins.
        if (requestCode != 0 || infoBean == null || grantResults.length == 0) return;
        // A single denied permission stops the retry, so the user stays out of the room until
        // every permission is granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        updateInfo();
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Rebuilt on every call, so updateInfo sees only the permissions missing at this moment.
        unGrantedPermissions = new ArrayList<>();
        for (String permission : BuildInfo.MANDATORY_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(permission);
            }
        }
        if (unGrantedPermissions.size() != 0) {
            String[] requestPermissions = new String[unGrantedPermissions.size()];
            // Request code 0 matches the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, unGrantedPermissions.toArray(requestPermissions), 0);
        }
    }

    /**
     * 加入房间
     */
    private void joinRoom() {
        // Joins the RTC room named by m_id; all further setup runs only in the success callback.
        RongRTCEngine.getInstance().joinRoom(m_id, new JoinRoomUICallBack() {
            @Override
            protected void onUiSuccess(RongRTCRoom rongRTCRoom) {
                // The room must be stored before sendMessage, which does nothing while it is null,
                // and before the listener and stream steps below.
                mRongRTCRoom = rongRTCRoom;
                mLocalUser = mRongRTCRoom.getLocalUser();
                // Announces the join in the chat through the same attribute path that typed
                // messages use.
                sendMessage("加入房间成功");
                // Marks the join time. This stops updateInfo from joining again and supplies the
                // start time for the report on destroy.
                startTime = TimeUtils.getNowString();
                setEventListener();
                addRemoteUsersView();
                // Subscribes to the streams of users already in the room; later publishers are
                // handled in onRemoteUserPublishResource.
                subscribeAll();
                publishDefaultStream();
                RongIM.getInstance();
                // Routes RongIM messages to this screen, which is passed in as the
                // GetUserMsgListener that receivedUserMsg serves.
                RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener(MeetingInfoActivity.this));
            }

            @Override
            protected void onUiFailed(final RTCErrorCode rtcErrorCode) {
                // A failure only shows a toast with the error code. There is no retry, and
                // startTime stays empty.
                Toast.makeText(MeetingInfoActivity.this, "加入房间失败 rtcErrorCode：" + rtcErrorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置事件监听
     */
    private void setEventListener() {
        if (mRongRTCRoom != null) {
            // Registers this activity for the remote user and stream events handled below.
            mRongRTCRoom.registerEventsListener(this);
        }
    }

    private void addRemoteUsersView() {
        if (mRongRTCRoom != null) {
            for (RongRTCRemoteUser rongRTCIWRemoteUser : mRongRTCRoom.getRemoteUsers().values()) {
                for (RongRTCAVInputStream rongRTCAVInputStream : rongRTCIWRemoteUser.getRemoteAVStreams()) {
                    if (rongRTCAVInputStream.getMediaType() == MediaType.VIDEO) {
                    }
                }
            }
        }
    }

    /**
     * 订阅所有音视频资源
     */
    private void subscribeAll() {
        if (mRongRTCRoom != null) {
            // Subscribes to every stream each remote user currently publishes; the results are
            // only logged.
            for (RongRTCRemoteUser rongRTCIWRemoteUser : mRongRTCRoom.getRemoteUsers().values()) {
                rongRTCIWRemoteUser.subscribeAvStream(
                        rongRTCIWRemoteUser.getRemoteAVStreams(), new RongRTCResultUICallBack() {
                            @Override
                            public void onUiSuccess() {
                                LogUtils.i("订阅资源成功");
                            }

                            @Override
                            public void onUiFailed(RTCErrorCode rtcErrorCode) {
                                LogUtils.i("订阅资源失败：" + rtcErrorCode.gerReason());
                            }
                        });
            }
        }
    }

    private void publishDefaultStream() {
        // Skipped when the join did not yield a local user.
        if (mLocalUser != null) {
            mLocalUser.publishDefaultAVStream(
                    new RongRTCResultUICallBack() {
                        @Override
                        public void onUiSuccess() {
                            LogUtils.i("发布资源成功");
                        }

                        @Override
                        public void onUiFailed(RTCErrorCode rtcErrorCode) {
                            LogUtils.i("发布资源失败" + rtcErrorCode.gerReason());
                        }
                    });
        }
    }

    /** RongRTCEventsListener interface*/
    @Override
    public void onRemoteUserPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> avInputStreams) {
        LogUtils.i("用户发布的音频资源静音或者取消静音");
        // Subscribes to all of the user's streams from getRemoteAVStreams, rather than only the
        // avInputStreams passed in.
        remoteUser.subscribeAvStream(
                remoteUser.getRemoteAVStreams(),
                new RongRTCResultUICallBack() {
                    @Override
                    public void onUiSuccess() {
                        LogUtils.i("订阅新增用户成功");
                    }
                    @Override
                    public void onUiFailed(RTCErrorCode rtcErrorCode) {
                        LogUtils.i("订阅新增用户失败" + rtcErrorCode.getValue() + "   " + rtcErrorCode.gerReason());
                    }
                });
    }

    @Override
    public void onRemoteUserAudioStreamMute(RongRTCRemoteUser remoteUser, RongRTCAVInputStream avInputStream, boolean mute) {
        LogUtils.i("房间内用户发布资源");
    }

    @Override
    public void onRemoteUserVideoStreamEnabled(RongRTCRemoteUser remoteUser, RongRTCAVInputStream avInputStream, boolean isEnabled) {
        LogUtils.i("远端用户打开或关闭发布的视频流");
    }

    @Override
    public void onRemoteUserUnpublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> avInputStreams) {
        LogUtils.i("房间内用户取消发布资源");

    }

    @Override
    public void onUserJoined(RongRTCRemoteUser remoteUser) {
        // Finds the display name in userList by uid text. A user not in the list gets no line, and
        // the first match ends the search. Either way, the user list is reloaded afterwards.
        String userId = remoteUser.getUserId();
        for (MeetingDefaultBean.ListBean bean : userList) {
            if (userId.equals(bean.getUid() + "")) {
                String name = bean.getName();
                adapter.addData("用户:" + name + "加入房间");
                rc.smoothScrollToPosition(adapter.getData().size() - 1);
                break;
            }
        }

        HttpMethod.meetingUsers(this,this,m_id);
    }

    @Override
    public void onUserLeft(RongRTCRemoteUser remoteUser) {
        // Same lookup as in onUserJoined; it writes a departure line before refreshing the seats.
        String userId = remoteUser.getUserId();
        for (MeetingDefaultBean.ListBean bean : userList) {
            if (userId.equals(bean.getUid() + "")) {
                String name = bean.getName();
                adapter.addData("用户:" + name + "离开房间");
                rc.smoothScrollToPosition(adapter.getData().size() - 1);
                break;
            }
        }
        HttpMethod.meetingUsers(this,this,m_id);
    }

    @Override
    public void onUserOffline(RongRTCRemoteUser remoteUser) {
        // Same lookup again, used for a user whose connection dropped, followed by a seat refresh.
        String userId = remoteUser.getUserId();
        for (MeetingDefaultBean.ListBean bean : userList) {
            if (userId.equals(bean.getUid() + "")) {
                String name = bean.getName();
                adapter.addData("用户:" + name + "用户离线");
                rc.smoothScrollToPosition(adapter.getData().size() - 1);
                break;
            }
        }
        HttpMethod.meetingUsers(this,this,m_id);

    }

    @Override
    public void onVideoTrackAdd(String userId, String tag) {
        LogUtils.i("端用户发布视频资源，订阅成功后，视频流通道建立成功的通知。");
    }

    @Override
    public void onFirstFrameDraw(String userId, String tag) {
        LogUtils.i("远端用户发布视频资源，订阅成功后，绘制视频第一帧的通知");
    }

    @Override
    public void onLeaveRoom() {
        LogUtils.i("自己退出房间");
    }

    @Override
    public void onReceiveMessage(Message message) {
        MessageContent content = message.getContent();
        // Only RoomInfoMessage content is shown, formatted "name : text"; other message types are
        // ignored.
        if (content instanceof RoomInfoMessage) {
            RoomInfoMessage roomInfoMessage = (RoomInfoMessage) content;
            String userId = roomInfoMessage.getUserId();
            adapter.addData(roomInfoMessage.getUserName() + " : " + roomInfoMessage.getContent());
            rc.smoothScrollToPosition(adapter.getData().size() - 1);
        }
    }

    @Override
    public void receivedUserMsg(String content) {
        // Adds the text exactly as MyReceiveMessageListener passes it and scrolls to the new line.
        adapter.addData(content);
        rc.smoothScrollToPosition(adapter.getData().size() - 1);
    }
}
