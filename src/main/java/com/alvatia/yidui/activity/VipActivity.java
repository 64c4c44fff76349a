/*
 * Shows the VIP service screen as one RecyclerView: a header with the user's avatar, name, VIP
 * state and action buttons, rows of service team contacts, and a footer linking to enterprise
 * cooperation. initView builds the adapter first, then the header and footer, which both attach to
 * that adapter. Every onResume calls getData, which fires two HTTP requests. Their replies come
 * back through onhttpSuccess keyed by request code: one refills the team rows and redraws the
 * header for the VIP state, another restarts the scrolling message list. The cancel button opens a
 * dialog whose confirm button sends a refund request.
 */
package com.alvatia.yidui.activity;

import android.app.Dialog;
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
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.VipServiceBean;
import com.alvatia.yidui.model.ViplbBean;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.StatusBarUtil;
import com.alvatia.yidui.view.MarqueeView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述:vip界面的使用
 */
public class VipActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter is built over this list and convert reads its size, so a reply must hand the new
     * list to the adapter through setNewData, as onhttpSuccess does.
     */
    private List<VipServiceBean.TeamBean> teamData;
    private BaseQuickAdapter adapter;
    private View headView,footView;
    /**
     * Assigned each time the cancel dialog is built; the listeners set up in initTip dismiss
     * whatever dialog this holds when they fire.
     */
    private Dialog vipDialog;
    MarqueeView tvMessage;
    /**
     * Messages for the marquee; cleared and refilled on each message-list reply, then passed whole
     * to startWithList.
     */
    List<String> hornList = new ArrayList<>();
    private TextView openVipTv,allFindTv,oldMessageTv;
    private ImageView headImg;
    private TextView name,other;
    private ImageView iv_vip;
    private TextView tv_cancel;
    /**
     * The fields from here to tvTitle are package-visible because VipActivity_ViewBinding writes
     * them directly and clears them on unbind.
     */
    RecyclerView vipRc;
    ImageView ivLeft;
    ImageView ivRight;
    LinearLayout leftLL;
    LinearLayout rightLL;
    TextView tvLeft;
    TextView tvRight;
    TextView tvTitle;
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this,R.color.text_color_333333);
        setContentView(R.layout.activity_vip);
        tvTitle.setText(R.string.vip_service);
        tvRight.setText("开通记录");
        leftLL.setOnClickListener(this);
        rightLL.setOnClickListener(this);
        // The adapter must exist before initHeadView and initFootView, since both add their views
        // to it.
        initRecyclerView();
        initHeadView();
        initFootView();
    }
    @Override
    protected void initData() {
    }
    private void initRecyclerView() {
        teamData = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        vipRc.setLayoutManager(linearLayoutManager);
        // Each team row gets an image, five contact fields and a label; the row background and
        // divider depend on how many rows there are.
        adapter = new BaseQuickAdapter<VipServiceBean.TeamBean,BaseViewHolder>(R.layout.item_vip_recyc,teamData) {
            @Override
            protected void convert(BaseViewHolder helper, VipServiceBean.TeamBean item) {
                // Loads through the application context, so Glide ties this request to the app's
                // lifecycle rather than the activity's; a null image is swapped for an empty
                // string, and moren_img shows while loading and on error.
                Glide.with(VipActivity.this.getApplicationContext())
                        .load(item.getImg() == null ? "" : item.getImg())
                        .placeholder(R.mipmap.moren_img)
                        .error(R.mipmap.moren_img)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_path));
                helper.setText(R.id.right_name,item.getName());
                helper.setText(R.id.right_phone,item.getPhone());
                helper.setText(R.id.right_wei,item.getWei());
                helper.setText(R.id.right_email,item.getEmail());
                helper.setText(R.id.right_address,item.getAddress());
                // The left label is the team type followed by a colon, for example "Sales:".
                helper.setText(R.id.left_name,item.getTeam_type() +  ":");
                RelativeLayout relativeLayout = helper.getView(R.id.rela);
                View view = helper.getView(R.id.bottom_view);
                // A single row gets the bottom-rounded background and its bottom divider is
                // hidden; with more rows, the row is matched to the first (or last) entry by phone
                // number.
                if(teamData.size() == 1){
                    relativeLayout.setBackgroundResource(R.drawable.bg_vip_r_bottom);
                    view.setVisibility(View.GONE);
                }else if(teamData.size() == 2){
                    // Phones are compared null-safely, as a team row may have none.
                    if(TextUtils.equals(item.getPhone(), teamData.get(0).getPhone())){
                        relativeLayout.setBackgroundResource(R.drawable.bg_vip_r_bottom);
                    }else {
                        relativeLayout.setBackgroundResource(R.drawable.bg_vip_r_bottom);
                    }
                }else {
                    // With three or more rows, only a row whose phone equals the first or last
                    // entry's phone has its background set here.
                    if(TextUtils.equals(item.getPhone(), teamData.get(0).getPhone())){
                        relativeLayout.setBackgroundResource(R.drawable.bg_vip_r_bottom);
                    }else if(TextUtils.equals(item.getPhone(), teamData.get(teamData.size() - 1).getPhone())){
                        relativeLayout.setBackgroundResource(R.drawable.bg_vip_r_bottom);
                    }
                }
            }
        };
        vipRc.setAdapter(adapter);
    }

    //添加头部信息
    private void initHeadView() {
        // Inflated with no parent; AutoUtils.auto then scales it to the screen after it is added
        // as the list header, so it scrolls with the rows.
        headView = View.inflate(this,R.layout.vip_head_view,null);
        tvMessage = (MarqueeView) headView.findViewById(R.id.tv_message);
        openVipTv = (TextView) headView.findViewById(R.id.open_vip);
        allFindTv = (TextView) headView.findViewById(R.id.all_find);
        oldMessageTv = (TextView) headView.findViewById(R.id.old_message);
        headImg = (ImageView) headView.findViewById(R.id.head_img);
        name = (TextView) headView.findViewById(R.id.name);
        other = (TextView) headView.findViewById(R.id.other);
        iv_vip = (ImageView) headView.findViewById(R.id.iv_vip);
        tv_cancel = (TextView) headView.findViewById(R.id.tv_cancel);
        openVipTv.setOnClickListener(this);
        allFindTv.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        oldMessageTv.setOnClickListener(this);
        adapter.addHeaderView(headView);
        AutoUtils.auto(headView);
        // Tapping the name opens login only when isLogin reports 0; for a logged-in user the tap
        // does nothing.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserInfoCache.init().isLogin()==0){
                  jump(NewLoginActivity.class);
                }
            }
        });
        // Until the VIP-service reply loads the real picture, the avatar shows the morentouxiang
        // default image.
        Glide.with(this)
                .load("")
                .placeholder(R.mipmap.morentouxiang)
                .error(R.mipmap.morentouxiang)
                .dontAnimate()
                .into(headImg);
        // First guess from the cached user: is_vip 0 shows "open", anything else "renew". The
        // server reply overwrites this text.
        openVipTv.setText(mUser.getUser().getIs_vip() == 0 ? "开通VIP" : "续费VIP");
        openVipTv.setBackgroundResource(mUser.getUser().getIs_vip() == 0 ? R.drawable.bg_god_bt : R.drawable.bg_god_bt);
        // Dark text for a non-VIP user, white for anyone else.
        openVipTv.setTextColor(mUser.getUser().getIs_vip() == 0 ? getResources().getColor(R.color.text_color_333333) : getResources().getColor(R.color.white));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initFootView() {
        footView = View.inflate(this,R.layout.item_vip_footview,null);
        footView.findViewById(R.id.tv_cooperate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(EnterpriseCooperateActivity.class);
            }
        });
        adapter.addFooterView(footView);
    }

    private void getData() {
        // The user id is turned into a string by concatenation, for example 42 becomes "42".
        HttpMethod.getVipService(this,this,mUser.getUserId()+"");
        HttpMethod.getRenmai(this,"2",this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back arrow in the title bar closes the screen.
            case R.id.left_LL:
                finish();
                break;
            case R.id.right_LL:
                // The title-bar right button opens the order list with isVip set to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVip",true);
                jump(MyOrderListActivity.class,bundle);
                break;
            //点击开通或者续费
            case R.id.open_vip:
                jump(VipPayActivity.class);
                break;
            //点击查找全部信息
            case R.id.all_find:
                // The search and history features check the cached user's is_vip and show a toast
                // instead when it is not 1.
                if(mUser.getUser().getIs_vip()==1){
                    jump(AllMessageSearchActivity.class);
                }else {
                    toast("请先开通会员,才能使用该功能");
                }

                break;
            //点击查找旧信息
            case R.id.old_message:
                if(mUser.getUser().getIs_vip()==1) {

                    jump(LookHistoryActivity.class);
                }else{
                    toast("请先开通会员,才能使用该功能");
                }

                break;
            //点击取消vip
            case R.id.tv_cancel:
                // The dialog view is scaled and its buttons wired before DialogUtil builds the
                // dialog. vipDialog is assigned before show, so the initTip listeners can dismiss
                // it.
                View cancelView = LayoutInflater.from(VipActivity.this).inflate(R.layout.cancel_vip_layout, null);
                AutoUtils.auto(cancelView);
                initTip(cancelView);
                vipDialog = DialogUtil.showDialogCenter(VipActivity.this, cancelView, 315);
                vipDialog.show();
                break;
        }
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        switch (requestCode) {
            //获得用户vip信息
            case 130006:
                // Parses the VIP-service reply; its team list replaces teamData and is pushed to
                // the adapter in one step, so convert sees the new size.
                VipServiceBean vipServiceBean = JSONObject.parseObject(result, VipServiceBean.class);
                teamData = vipServiceBean.getTeam();
                adapter.setNewData(teamData);
                VipServiceBean.UserBean user = vipServiceBean.getUser();
                Glide.with(this)
                        .load(user.getImg() == null ? "" : user.getImg())
                        .placeholder(R.mipmap.morentouxiang)
                        .error(R.mipmap.morentouxiang)
                        .dontAnimate()
                        .into(headImg);
                name.setText(user.getName() != null ? user.getName() : "");
                openVipTv.setVisibility(View.VISIBLE);
                //0 未开通 1 审核通过 2 待审核
                if(vipServiceBean.getState() == 0){
                    iv_vip.setVisibility(View.GONE);
                    other.setText(R.string.open_vip_otherservice);
                    tv_cancel.setVisibility(View.GONE);
                    openVipTv.setText("开通VIP");
                    mUser.setUserVip(0);
                }else {
                    iv_vip.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.VISIBLE);
                    openVipTv.setText("续费VIP");
                    mUser.setUserVip(1);
                    other.setText("到期日期: " + vipServiceBean.getExpiry_time());
                    if(vipServiceBean.getState() == 1){
                        tv_cancel.setText("取消VIP");
                        // The listener is set again because a reply in the pending state removes
                        // it; without this, cancel would stay dead after the state turns to 1.
                        tv_cancel.setOnClickListener(this);
                        tv_cancel.setBackgroundResource(R.drawable.shape_circle_line_vip);
                        tv_cancel.setTextColor(getResources().getColor(R.color.white));
                    }else {
                        // Any state other than 0 or 1 shows a grey pending label that ignores taps
                        // and hides the open/renew button.
                        tv_cancel.setText("审核中");
                        openVipTv.setVisibility(View.GONE);
                        tv_cancel.setOnClickListener(null);
                        tv_cancel.setBackgroundResource(R.drawable.shape_circle50_line_cccccc);
                        tv_cancel.setTextColor(getResources().getColor(R.color.color_cccccc));
                    }
                }
                break;
            case 110007:
                Log.e("轮播啊啊啊","aaaaa");
                break;
            case 120000:
                Log.e("轮播",result);
                // A null result or a null parse leaves hornList as it was, and the marquee is
                // still restarted with that old list.
                if(result !=null) {
                    List<ViplbBean.DataListBean> viplbBeanList = JSONObject.parseArray(result, ViplbBean.DataListBean.class);
                    if (viplbBeanList != null) {
                        // the data is reloaded on every resume, so drop the previous messages
                        hornList.clear();
                        for (int i = 0; i < viplbBeanList.size(); i++) {
                            hornList.add(viplbBeanList.get(i).getContent());
                        }
                    }
                }

                tvMessage.startWithList(hornList);
                break;
            case 110015:
            	// Shows "submitted successfully".
            	toast("提交成功");
            	initData();
            	break;
        }
    }
    /**
     * Wires the two buttons of the cancel dialog: cancel_dialog only closes it, and cancel_vip
     * closes it and sends the refund request.
     */
    public void initTip(View view){
        TextView des = (TextView) view.findViewById(R.id.cancel_dialog);
        TextView cancel = (TextView) view.findViewById(R.id.cancel_vip);
        des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
                HttpMethod.getRefund(VipActivity.this,VipActivity.this);
            }
        });
    }
}
