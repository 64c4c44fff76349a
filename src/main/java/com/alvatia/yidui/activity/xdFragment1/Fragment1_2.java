/*
 * Shows a home feed as a deck of swipeable cards, filled by paseData from the home response with
 * advertisements mixed in among the regular entries. Swipes come back through the
 * OnSwipeCardListener callbacks: each swiped card is reported to the server when a user is logged
 * in, and swiping the last card requests another page. onSwipedSueplus copies the deck into
 * saveList, and the next page is checked against that copy so cards already shown are dropped. The
 * report and share actions from the popup menu work on itemBean, the card whose report icon was
 * last tapped. Network results arrive in onhttpSuccess and are sorted by request code.
 */
package com.alvatia.yidui.activity.xdFragment1;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.AddInfoActivity;
import com.alvatia.yidui.activity.MatchingSettingActivity;
import com.alvatia.yidui.activity.MyMainPageActivity;
import com.alvatia.yidui.activity.PersionMessageActivity;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.adapter.ReportTextAdapter;
import com.alvatia.yidui.base.BaseFragment;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.HomeBean;
import com.alvatia.yidui.model.HomeHornBean;
import com.alvatia.yidui.model.MyInfoBean;
import com.alvatia.yidui.utils.AppManager;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.utils.ToastUtil;
import com.alvatia.yidui.view.CircleImageView;
import com.alvatia.yidui.view.GlideCircleTransform;
import com.alvatia.yidui.view.MyListView;
import com.alvatia.yidui.view.ShareDialog;
import com.alvatia.yidui.view.XCRoundRectImageView;
import com.alvatia.yidui.widget.FastBlurUtility;
import com.alvatia.yidui.widget.MorePopHomeWindow;
import com.alvatia.yidui.widget.cardswipelayout.CardLayoutManager;
import com.alvatia.yidui.widget.cardswipelayout.CardSetting;
import com.alvatia.yidui.widget.cardswipelayout.CardTouchHelperCallback;
import com.alvatia.yidui.widget.cardswipelayout.OnSwipeCardListener;
import com.alvatia.yidui.widget.cardswipelayout.utils.ReItemTouchHelper;
import com.zhy.autolayout.utils.AutoUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the swipe listener for the card deck and as the Go callback for the popup menu, so
 * share() and jubao() are called from MorePopHomeWindow.
 */
public class Fragment1_2 extends BaseFragment implements OnSwipeCardListener<HomeBean.AdvertisementBean>, MorePopHomeWindow.Go{


    private AlertDialog pairDialog;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    BaseQuickAdapter<HomeBean.AdvertisementBean, BaseViewHolder> mAdapter;
    /**
     * The same list instance is handed to both the adapter and CardTouchHelperCallback, so every
     * change made here is what the deck shows and swipes through.
     */
    List<HomeBean.AdvertisementBean> list=new ArrayList<>();
    /**
     * Counts left swipes made while logged in; the publish prompt in onSwipedOut fires only when
     * it reaches exactly 30, so the prompt shows once per fragment instance.
     */
    int noLikeCount=0;
    ReItemTouchHelper mReItemTouchHelper;
    MorePopHomeWindow morePopHomeWindow;
    private boolean auditshielding;
    @BindView(R.id.shu)
    ImageView shu;
    Dialog reportDialog;
    List<String> reportList;
    ReportTextAdapter reportTextAdapter;
    ShareDialog shareDialog;
    List<String> hornList = new ArrayList<>();
    Animation animation;
    int number=0;
    /**
     * Snapshot of the deck taken in onSwipedSueplus; paseData removes any incoming entry that
     * equals one of these.
     */
    List<HomeBean.AdvertisementBean> saveList=new ArrayList<>();
    long clickTime=0;//控制点击间隔为400毫秒，防止用户连点
    /**
     * Time of the last accepted refresh, used for the 1000 ms refresh throttle.
     */
    long shuaxin=0;
    /**
     * Index in the advertisement list of the last ad inserted by paseData, or -1 if none; paseData
     * uses it to decide which ads still need to be appended.
     */
    int advertisementIndex=-1;
    /**
     * When true, paseData empties list and saveList before adding the new page; onSwipedSueplus
     * sets it back to false.
     */
    boolean isClear=false;

    @Override
    public void initWidget(View view) {
        // Read once here; when true, convert hides the VIP icon on every card.
        auditshielding = SPUtil.readBoolean("app", "auditshielding", false);
        initRecyleView();
        // Requests the horn texts; the result is handled in the HTTP_GET_HORN branch of
        // onhttpSuccess.
        HttpMethod.getHorn(getActivity(),this,"1");
        shareDialog = new ShareDialog(getActivity());
        // The refresh icon runs this animation on every tap, and the linear interpolator keeps its
        // rate constant.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
    }

    private HomeBean.AdvertisementBean itemBean;
    private void initRecyleView() {
        // The same CardSetting goes to the touch callback and to CardLayoutManager, so both share
        // one swipe listener, which is this fragment.
        CardSetting cardSetting = new CardSetting();
        cardSetting.setSwipeListener(this);
        //滑动回调手动管理
        CardTouchHelperCallback cardCallback = new CardTouchHelperCallback<HomeBean.AdvertisementBean>(mRecyclerView, list,cardSetting);
        mReItemTouchHelper = new ReItemTouchHelper(cardCallback);
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(mReItemTouchHelper,cardSetting);
        mRecyclerView.setLayoutManager(cardLayoutManager);
        // Binds one card: the text size depends on content length, anonymous entries hide the
        // poster's identity, and the label chooses the tag icon and the background.
        mAdapter = new BaseQuickAdapter<HomeBean.AdvertisementBean, BaseViewHolder>(R.layout.item_cardview, list) {
            @Override
            protected void convert(BaseViewHolder holder, HomeBean.AdvertisementBean item) {
                TextView tv_content = holder.getView(R.id.tv_content);
                ImageView ivJubao = holder.getView(R.id.iv_jubao);
                // The size is chosen by length: over 80 characters gets 42 px with 5 px spacing,
                // under 40 gets 50 px with 15 px, and anything from 40 to 80 gets 46 px with 10
                // px. For example, 60 characters gives 46 px, which AutoUtils.autoTextSize then
                // adjusts.
                if (item.getContent().length() > 80) {
                    //正文长度大于80的时候
                    tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
                    tv_content.setLineSpacing(5, 1);
                } else if (item.getContent().length() < 40) {
                    tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50);
                    tv_content.setLineSpacing(15, 1);

                } else {
                    //中等长度
                    tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, 46);
                    tv_content.setLineSpacing(10, 1);

                }
                AutoUtils.autoTextSize(tv_content);
                tv_content.setText(item.getContent());
                tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());//textview 滚动必须
                // When is_ni is 1, the VIP icon and the info view are hidden, the default head is
                // shown, the name line shows only the info type, the company line is empty, and
                // ll_info gets a null click listener.
                if (item.getIs_ni() == 1) {//匿名
                    holder.setVisible(R.id.iv_vip, false);
                    holder.setVisible(R.id.tv_info, false);
                    holder.setImageResource(R.id.iv_icon, R.mipmap.mine_head);
                } else {
                    if (auditshielding) {
                        holder.setVisible(R.id.iv_vip, false);
                    } else {
                        holder.setVisible(R.id.iv_vip, item.getIs_vip() == 0 ? false : true);//是否显示会员icon
                    }

                    Glide.with(getActivity()).load(item.getImg()).placeholder(R.mipmap.mine_head)
                            .error(R.mipmap.mine_head)
                            .dontAnimate().into((CircleImageView) holder.getView(R.id.iv_icon));
                    holder.setVisible(R.id.tv_info, true);
                }
                // For a non-anonymous entry the name line is "name | info_type" and the company
                // line is "abbreviation | post".
                holder.setText(R.id.tv_name, item.getIs_ni() == 1 ? item.getInfo_type() : item.getName() + " | " + item.getInfo_type());
                holder.setText(R.id.tv_company, item.getIs_ni() == 1 ? "" : item.getAbbreviation() + " | " + item.getPost());
                // Labels "1", "2" and "3" each show a different tag icon, and only "2" uses the
                // golden background. Any other value hides the tag and falls back to the white
                // background, which overwrites whatever a recycled holder showed before.
                if ("1".equals(item.getLabel())) {
                    holder.setVisible(R.id.iv_tag, true);
                    holder.setImageResource(R.id.iv_tag, R.mipmap.tag);
                    holder.setBackgroundRes(R.id.golden, R.drawable.white_bg_home);
                } else if ("2".equals(item.getLabel())) {
                    holder.setVisible(R.id.iv_tag, true);
                    holder.setImageResource(R.id.iv_tag, R.mipmap.tuisong);
                    holder.setBackgroundRes(R.id.golden, R.drawable.golden_bg_home);
                } else if ("3".equals(item.getLabel())) {
                    holder.setVisible(R.id.iv_tag, true);
                    holder.setImageResource(R.id.iv_tag, R.mipmap.guanggao);
                    holder.setBackgroundRes(R.id.golden, R.drawable.white_bg_home);
                } else {
                    holder.setVisible(R.id.iv_tag, false);
                    holder.setBackgroundRes(R.id.golden, R.drawable.white_bg_home);
                }

                // The poster's page opens only if mUser.isLogin returns true for this fragment.
                holder.setOnClickListener(R.id.ll_info, item.getIs_ni() == 1 ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mUser.isLogin(Fragment1_2.this)){
                            Bundle b = new Bundle();
                            b.putInt("userId", item.getUid());
                            jump(MyMainPageActivity.class, b);
                        }

                    }
                });
                holder.setOnClickListener(R.id.iv_jubao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers the tapped card, because share() and jubao() are called later
                        // from the popup and take no argument.
                        itemBean=item;
                        itemOnClick(ivJubao);
                    }
                });

            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Like and dislike share one 400 ms window through clickTime, so a tap on either within 400 ms
     * of the last accepted tap is ignored. The toast still appears on every tap.
     */
    @OnClick({R.id.iv_dont_like, R.id.iv_like, R.id.shuaxin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dont_like:
                toast("已阅");
                long dislikeTime = System.currentTimeMillis();
                // Example: if the last accepted tap was at 1000 ms, a tap at 1300 ms is ignored
                // and a tap at 1401 ms swipes the top card left.
                if (dislikeTime - clickTime > 400) {
                    clickTime = dislikeTime;
                    mReItemTouchHelper.swipeManually(ItemTouchHelper.LEFT);
                }
                break;
            case R.id.iv_like:
                toast("收藏");
                long likeTime = System.currentTimeMillis();
                if (likeTime - clickTime > 400) {
                    clickTime = likeTime;
                    mReItemTouchHelper.swipeManually(ItemTouchHelper.RIGHT);
                }
                break;
            case R.id.shuaxin:
                shu.startAnimation(animation);
                long refreshTime = System.currentTimeMillis();
                // The animation starts on every tap, but the request and the clearing happen at
                // most once per 1000 ms; taps inside that window only show the warning toast.
                if (refreshTime - shuaxin > 1000) {
                    shuaxin = refreshTime;
                    // list and saveList are cleared right after the request is made, so the fresh
                    // page is not filtered against the old snapshot; the deck shows this list.
                    HttpMethod.getHome(getActivity(), this, "1", "2");
                    list.clear();
                    saveList.clear();
                    mAdapter.notifyDataSetChanged();
                    toast("刷新成功");
                } else {
                    toast("请不要频繁刷新");
                }
                break;
        }
    }


    private void itemOnClick(View rightView) {
        // The popup is created on the first tap and reused after that; only its anchor changes, to
        // the report icon that was tapped.
        if (morePopHomeWindow == null) {
            morePopHomeWindow = new MorePopHomeWindow(getActivity());
            morePopHomeWindow.setmGo(this);
        }
        morePopHomeWindow.showPopupWindow(rightView);
    }


    @Override
    public void initData() {
        // The first page loads here, and later pages are requested from onSwipedOut and from the
        // refresh button.
        HttpMethod.getHome(getActivity(), this, "1", "2");//首页接口
    }

    @Override
    public void handleResult(String data, int state, int requestCode) {
        super.handleResult(data, state, requestCode);
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTP_GET_HOME:
                paseData(result);
                break;
            case HttpMethod.HTTP_GET_HOME_CALLBACK:

                // An empty body does nothing. A parsed match opens the pairing dialog, and a null
                // parse result shows the "no match" toast.
                if (!TextUtils.isEmpty(result)) {
                    MyInfoBean myInfoBean = JSONObject.parseObject(result, MyInfoBean.class);
                    Log.d("10000000000", String.valueOf(myInfoBean));
                    if (myInfoBean != null) {

                        View pairView = LayoutInflater.from(getActivity()).inflate(R.layout.home_pair_layout, null);
                        TextView talkTV = (TextView) pairView.findViewById(R.id.talk);
                        TextView cencelTV = (TextView) pairView.findViewById(R.id.cancel_bt);
                        XCRoundRectImageView friendHead = (XCRoundRectImageView) pairView.findViewById(R.id.friend_head);
                        XCRoundRectImageView myHead = (XCRoundRectImageView) pairView.findViewById(R.id.my_head);

                        // The dialog is stored in a field so the cancel button can dismiss it.
                        pairDialog = new AlertDialog.Builder(getActivity(), R.style.DialogStyleBottom).create();

                        talkTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starts a RongIM private chat with the matched user, using that
                                // user's uid as a string for the target id.
                                RongIM.getInstance().startPrivateChat(getActivity(), "" + myInfoBean.getUid(), myInfoBean.getName());
                            }
                        });

                        cencelTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pairDialog != null) {
                                    pairDialog.dismiss();
                                }
                            }
                        });
                        Glide.with(this).load(mUser.getUser().getImg()).error(R.mipmap.mine_head).transform(new GlideCircleTransform(getActivity())).into(myHead);
                        Glide.with(this).load(myInfoBean.getImg()).error(R.mipmap.mine_head).transform(new GlideCircleTransform(getActivity())).into(friendHead);
                        pairDialog.show();
                        // Runs after show(), so the content view set in setDialogHeight replaces
                        // the layout that AlertDialog installs when it is first shown.
                        setDialogHeight(pairDialog, pairView);
                    } else {
                        ToastUtil.showToast("没有匹配");
                    }

                }

                break;
            // 110007 adds horn texts to hornList. The list is not cleared first, so repeated
            // responses add to it; an empty body adds nothing.
            case HttpMethod.HTTP_GET_HORN:
                List<HomeHornBean> horns = JSONArray.parseArray(result, HomeHornBean.class);
                if (horns != null) {
                    for (HomeHornBean bean : horns) {
                        hornList.add(bean.getContent());
                    }
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < hornList.size(); i++) {
                    sb.append((i + 1) + "." + hornList.get(i) + "      ");
                }
                break;

            case HttpMethod.HTTP_REPORT://举报
                toast("举报成功");
                break;
            // Stores the result as the user's au value, but only when logged in. onSwipedOut later
            // checks it for "1" before letting the user publish.
            case HttpMethod.HTTP_GET_AU:
                if(mUser.isLogin(this)){
                    mUser.getUser().setAu(result);
                }

                break;
        }

    }


    @Override
    public void onhttpFailed(String result, int requestCode, String code) {
        super.onhttpFailed(result, requestCode, code);
    }

    /**
     * Merges one page into the deck. Entries already in saveList are dropped, one advertisement is
     * inserted before every fifth regular entry, and on a short page the unused ads are appended
     * at the end.
     */
    private void paseData(String result) {
        Log.d("HomeFragment", result);

        // This is the only place the deck is reset; otherwise the new page is appended after the
        // cards already in list.
        if (isClear) {
            list.clear();
            saveList.clear();
        }
        advertisementIndex=-1;
        HomeBean bean = JSONObject.parseObject(result, HomeBean.class);
        number = bean.getNumber();
        // Both inner loops step back one index after a removal, because the following element has
        // shifted into the removed slot and still needs to be compared.
        if (saveList != null && saveList.size() > 0) {
            for (int i = 0; i < saveList.size(); i++) {
                for (int j = 0; j < bean.getList().size(); j++) {
                    if (saveList.get(i).equals(bean.getList().get(j))) {
                        bean.getList().remove(bean.getList().get(j));
                        j--;
                    }
                }

                for (int k = 0; k < bean.getAdvertisement().size(); k++) {
                    if (saveList.get(i).equals(bean.getAdvertisement().get(k))) {
                        bean.getAdvertisement().remove(bean.getAdvertisement().get(k));
                        k--;
                    }
                }
            }
        }
        // For each i that is a positive multiple of 5, ad k-1 is inserted before regular entry i,
        // where k = i/5, as long as that ad exists. Example with 12 entries and 3 ads: entries
        // 0-4, ad 0, entries 5-9, ad 1, entries 10-11.
        for (int i = 0; i < bean.getList().size(); i++) {
            if (i != 0 && i % 5 == 0) {
                int k = i / 5;
                if (k <= bean.getAdvertisement().size()) {
                    advertisementIndex = k - 1;
                    list.add(bean.getAdvertisement().get(advertisementIndex));
                }
            }
            list.add(bean.getList().get(i));

        }
        // On a page with fewer than 30 entries, the ads after advertisementIndex are appended. In
        // the example, ad 2 goes at the end. When there are no ads, nothing is inserted or
        // appended.
        if (bean.getList().size() < 30) {
            if (advertisementIndex < bean.getAdvertisement().size() - 1) {
                for (int i = advertisementIndex + 1; i < bean.getAdvertisement().size(); i++) {
                    list.add(bean.getAdvertisement().get(i));
                }
            }
        }

        // Refreshes the whole adapter, because entries may have been inserted anywhere in list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float dx, float dy, int direction) {
        //滑动中
    }

    @Override
    public void onSwipedOut(RecyclerView.ViewHolder viewHolder, HomeBean.AdvertisementBean o, int direction) {
        //滑出
        Log.e("zzm", "" + viewHolder.getLayoutPosition());
        // When the swiped card was the last position in list, the next page is requested so the
        // deck can be refilled.
        if (list.size() - 1 == viewHolder.getLayoutPosition()) {
            //加载更多了
            HttpMethod.getHome(getActivity(), this, "1", "2");//首页接口

        }
        if (direction == ItemTouchHelper.LEFT) {
            if (mUser.isLoginBoolean()) {
                noLikeCount++;
                // The check is for equality, not at least 30, so the prompt appears on the 30th
                // counted left swipe only. Its first button publishes if au is "1" and otherwise
                // asks for verification; its second button opens the matching settings.
                if (noLikeCount == 30) {
                    DialogUtil.showIosDialog(getActivity(), "", "主人，没有翻到有用的信息？\n您可以发布一条信息，让小对帮您匹配", "去发布", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if("1".equals(mUser.getUser().getAu())){
                                jump(AddInfoActivity.class);
                            }else{
                                DialogUtil.showIosDialog(getActivity(),"","主人，麻烦您先认证，再发布信息","残忍拒绝", null, "去认证", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        jump(PersionMessageActivity.class);
                                    }
                                }, true, true, 0, 0).show();
                            }

                        }
                    }, "设置匹配标签", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Fragment1_2.this.jump(MatchingSettingActivity.class);
                        }
                    }, true, true, R.color.color_B69E4F, R.color.color_B69E4F, true, 1).show();
                }
                // Per the javadoc, a left swipe is reported as type 1 and a right swipe as type 0.
                // The card's own type is passed as the status argument. Nothing is reported when
                // the user is not logged in.
                infoCallBack(o.getId(), 1, o.getType());
            }
        } else if (direction == ItemTouchHelper.RIGHT) {
            if (mUser.isLoginBoolean()) {
                infoCallBack(o.getId(), 0, o.getType());
            }
        }
    }

    @Override
    public void onSwipedClear() {
        //全部滑出了
        if (mUser.isLoginBoolean()) {
            toast("主人，没有更多信息啦，快去发布一条吧");
        } else {
            DialogUtil.showIosDialog(getActivity(), "", "主人，去注册登录账户吧，为您推荐并匹配专属业务信息，以免错过重要商机。", "马上登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putBoolean("isShowBack", true);
                    jump(NewLoginActivity.class, b);
                    AppManager.getAppManager().finishOthersActivity(NewLoginActivity.class);
                }
            }, null, null, false, false, R.color.color_B69E4F, R.color.color_B69E4F, false).show();
        }
    }


    /**
     * @param infoId 收藏信息id
     * @param type   0 收藏1 已阅
     * @param status 信息类型
     */
    private void infoCallBack(int infoId, int type, int status) {
        HttpMethod.getHomeCallback(getActivity(), this, infoId, type, status);
    }

    @Override
    public void onSwipedSueplus() {
        //补充卡片
        isClear = false;
        if (mUser.isLoginBoolean()) {
            saveList.clear();
            saveList.addAll(list);
        }
    }


    @Override
    public void share() {
        // Uses itemBean, so it shares the card whose report icon was tapped last, and it includes
        // the number from the latest home response in the text.
        if(mUser.isLogin(this)){
            shareDialog.showDialog("Hi，进来看看资资APP上的这条业务信息，抓住商机!", "http://links.example/share.html?uid=" + mUser.getUserId() + "&id=" + itemBean.getId(), "我最近通过大数据匹配了" + number + "次业务需求。找我，就上“资资撮合”APP。");
        }

    }

    @Override
    public void jubao() {
        // Rebuilds the report dialog each time for the current itemBean and starts with no reason
        // selected.
        if(mUser.isLogin(this)){
            showReportDialog(itemBean);
            reportTextAdapter.setSelectIndex(-1);
            reportDialog.show();
        }

    }

    /**
     * Builds a full-width dialog at the bottom of the screen with the report reasons. A selection
     * index of -1 means no reason has been chosen, and the report button refuses to send until one
     * is picked.
     */
    public void showReportDialog(HomeBean.AdvertisementBean item) {
        reportList = Arrays.asList(getResources().getStringArray(R.array.report_list));//举报内容
        reportDialog = new Dialog(getActivity(), R.style.DialogStyleBottom);
        Window window = reportDialog.getWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_popupwindow_list, null);
        AutoUtils.autoSize(view);
        window.setContentView(view);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = window.getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(params.width, params.height);// 设置布局


        window.setGravity(Gravity.BOTTOM);// 设置显示位置
        window.setWindowAnimations(R.style.dialog_up_down_animation);// 设置动画效果
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        reportDialog.setCanceledOnTouchOutside(true);

        //关闭弹窗
        window.findViewById(R.id.cancel_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
            }
        });

        //举报信息
        window.findViewById(R.id.report_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportTextAdapter.getSelectIndex() == -1) {
                    toast("请选择举报内容");
                } else {
                    showWaitDialog();
                    // Reasons are sent counted from 1, so the first row in the list, position 0,
                    // is sent as reason 1.
                    HttpMethod.getReport(getActivity(), Fragment1_2.this, reportTextAdapter.getSelectIndex() + 1, item.getId(), item.getUid());
                    reportDialog.dismiss();
                }
            }
        });
        MyListView lv = (MyListView) window.findViewById(R.id.listview);
        reportTextAdapter = new ReportTextAdapter(reportList, getActivity());
        lv.setAdapter(reportTextAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reportTextAdapter.setSelectIndex(position);
                reportTextAdapter.notifyDataSetChanged();
            }
        });

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            reportDialog.create();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "HomeFragment");

    }

    @Override
    public int getViewId() {
        return R.layout.fragment_home;
    }


    /**
     * Sets the pairing view as the content, sizes the dialog window to the full width and height
     * of the display, and uses the bitmap from FastBlurUtility.getBlurBackgroundDrawer as its
     * background.
     */
    private void setDialogHeight(AlertDialog dialog, View pairView) {
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        dialog.setContentView(pairView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = defaultDisplay.getWidth();
        params.height = defaultDisplay.getHeight();
        window.setAttributes(params);
        Bitmap bitmap = FastBlurUtility.getBlurBackgroundDrawer(getActivity());
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));


    }

}
