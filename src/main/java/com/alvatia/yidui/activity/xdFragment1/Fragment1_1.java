/*
 * Shows one scrolling list that merges two server feeds: people cards from the people-pulse-square
 * request and home entries with advertisements from the home request. Each load sends the people
 * request first; its success or failure callback stores that page in pList and then sends the home
 * request. The home callback builds hList and calls paseData, which interleaves both lists into
 * beanList and hands it to the adapter. The page field ties the chain together: pull-to-refresh
 * resets it to 1, load-more increments it, and a failed home request rolls it back. Each row's
 * report icon opens a popup that calls back share() or jubao(), both acting on the row saved in
 * itemBean.
 */
package com.alvatia.yidui.activity.xdFragment1;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.MyMainPageActivity;
import com.alvatia.yidui.adapter.ReportTextAdapter;
import com.alvatia.yidui.base.BaseFragment;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.HomeBean;
import com.alvatia.yidui.model.PeoplePulseSquareBean;
import com.alvatia.yidui.model.ViplbBean;
import com.alvatia.yidui.utils.EmptyViewUtil;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.view.CircleImageView;
import com.alvatia.yidui.view.MyListView;
import com.alvatia.yidui.view.ShareDialog;
import com.alvatia.yidui.widget.MorePopHomeWindow;
import com.alvatia.yidui.widget.RoundImageViews;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.utils.LogUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Implements RequestLoadMoreListener so the adapter can ask for the next page, and
 * MorePopHomeWindow.Go so the row popup can call share() and jubao() back.
 */
public class Fragment1_1 extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, MorePopHomeWindow.Go {
    @BindView(R.id.rc)
    RecyclerView rc;

    private MyRecyclerViewAdapter mAdapter;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Sent as the search text with every people request; nothing in this class changes it from the
     * empty string.
     */
    String etString = "";
    /**
     * One-based page number used by both the people and home requests of a load.
     */
    int page = 1;
    /**
     * Read once in initWidget; when true, the VIP badge is hidden on home rows.
     */
    private boolean auditshielding;

    /**
     * Registers pull-to-refresh; it relies on srl already being bound by the view binding.
     */
    public void initView() {
        srl.setRefreshHeader(new MaterialHeader(getActivity()));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Only the people request is sent here; the home request for page 1 follows from
                // its callback, and the refresh indicator stops there.
                HttpMethod.getpPeoplePulseSquare(getContext(), Fragment1_1.this, page, etString, "1");
                LogUtil.d("hxd", "推荐刷新");
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.fragment1_1;
    }

    @Override
    public void initWidget(View view) {
        // Read before initRecyleView because the row binding closure created there reads this
        // field.
        auditshielding=SPUtil.readBoolean("app","auditshielding",false);
        initRecyleView();
        initView();
    }

    @Override
    public void initData() {
        LogUtil.d("点击人脉", "推荐");

        HttpMethod.getpPeoplePulseSquare(getContext(), this, page, etString, "1");
        HttpMethod.getRenmai(getActivity(), "3", this);

    }


    /**
     * Merged list the adapter displays; the same instance goes to the adapter constructor and to
     * setNewData, so clearing it also empties the adapter's data.
     */
    List beanList;
    /**
     * People-square entries of the current page only; cleared at the start of every people
     * callback.
     */
    private List pList;
    /**
     * Home entries plus inserted advertisements of the current page; rebuilt by paseData on each
     * home response.
     */
    private List hList;
    int number = 0;
    ShareDialog shareDialog;
    /**
     * Row whose report icon was tapped last; share() and jubao() both read it, so a row must open
     * the popup before either runs.
     */
    private HomeBean.AdvertisementBean itemBean;
    /**
     * Adapter position of the people card whose avatar or info was tapped last.
     */
    int itemClickIndex = -1;
    /**
     * Collects the content text of each carousel entry returned by the HTTP_RENMAI request.
     */
    List<String> hornList = new ArrayList<>();

    private void initRecyleView() {
        // A staggered grid with a single vertical span lays the rows out as a plain vertical list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rc.setLayoutManager(manager);
        beanList = new ArrayList<>();
        pList = new ArrayList<>();
        hList = new ArrayList<>();
        shareDialog = new ShareDialog(getActivity());
        mAdapter = new MyRecyclerViewAdapter(beanList);
        // The adapter delegates binding to this listener, one method for each row type.
        mAdapter.setListener(new MyRecyclerViewAdapter.Listener() {
            @Override
            public void onBindAdvertisementBean(final BaseViewHolder holder, final HomeBean.AdvertisementBean item) {

                TextView tvContent = holder.getView(R.id.tv_content);
                ImageView ivJubao =  holder.getView(R.id.iv_jubao);
                // Font size and extra line spacing depend on content length: 90 characters gives
                // 42px with 5, 30 gives 50px with 15, and 60 gives 46px with 10.
                if (item.getContent().length() > 80) {
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
                    tvContent.setLineSpacing(5, 1.0f);
                } else if (item.getContent().length() < 40) {
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50);
                    tvContent.setLineSpacing(15, 1.0f);
                } else {
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 46);
                    tvContent.setLineSpacing(10, 1.0f);
                }
                // Rescales the pixel size just set for the current screen, so it must come after
                // setTextSize.
                AutoUtils.autoTextSize(tvContent);
                tvContent.setText(item.getContent());

                // Lets text that overflows the view scroll inside it.
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

                // When getIs_ni() is 1, the row shows the default avatar and hides the VIP badge
                // and info text. The name shows only the info type, the company is blank, and the
                // info area gets no click listener.
                if (item.getIs_ni() == 1) {
                    holder.setVisible(R.id.iv_vip, false);
                    holder.setVisible(R.id.tv_info, false);
                    holder.setImageResource(R.id.iv_icon, R.mipmap.mine_head);
                } else {
                    if (auditshielding){
                        holder.setVisible(R.id.iv_vip, false);
                    }else {
                        holder.setVisible(R.id.iv_vip, item.getIs_vip() == 0 ? false : true);
                    }
                    // The placeholder and error image keep the default avatar while loading or on
                    // failure; dontAnimate skips the cross-fade into the circular view.
                    Glide.with(getActivity()).load(item.getImg()).placeholder(R.mipmap.mine_head).error(R.mipmap.mine_head).dontAnimate().into((CircleImageView) holder.getView(R.id.iv_icon));
                    holder.setVisible(R.id.tv_info, true);
                }
                // Otherwise name and type are joined, for example "Li | Supply".
                holder.setText(R.id.tv_name, item.getIs_ni() == 1 ? item.getInfo_type() : item.getName() + " | " + item.getInfo_type());
                holder.setText(R.id.tv_company, item.getIs_ni() == 1 ? "" : item.getAbbreviation() + " | " + item.getPost());
                // Label "1" and "3" set a tag icon on a white background, and "2" sets a tag icon
                // on a golden background. Any other value hides the tag and uses the white
                // background, which resets recycled views.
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
                // Opening the profile is allowed only after the login check passes.
                holder.setOnClickListener(R.id.ll_info, item.getIs_ni() == 1 ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUser.isLogin(Fragment1_1.this)) {

                            Bundle bundle = new Bundle();
                            bundle.putInt("userId", item.getUid());
                            jump(MyMainPageActivity.class, bundle);

                        }
                    }
                });
                // Saves the row before opening the popup, because the popup's share and report
                // callbacks carry no item of their own.
                holder.setOnClickListener(R.id.iv_jubao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemBean = item;
                        itemOnClick(ivJubao);
                    }
                });

            }

            @Override
            public void onBindPeoplePulseSquareBean(final BaseViewHolder holder, final PeoplePulseSquareBean bean) {
                // A name of "-1" marks the placeholder entry inserted in onhttpSuccess; it shows
                // the ad layout instead of the person card.
                if ("-1".equals(bean.getName())) {
                    holder.setVisible(R.id.ad_layout, View.VISIBLE);
                    holder.setVisible(R.id.card_layout, View.GONE);
                } else {
                    holder.setVisible(R.id.ad_layout, View.GONE);
                    holder.setVisible(R.id.card_layout, View.VISIBLE);
                }
                holder.setText(R.id.name, bean.getName() + " | " + bean.getAbbreviation() + " | " + bean.getPost());
                Glide.with(getActivity()).load(bean.getImg()).placeholder(R.mipmap.mine_head).error(R.mipmap.mine_head).dontAnimate().into((RoundImageViews) holder.getView(R.id.head_img));
                // Reads the preference on every bind, unlike home rows, which use the value cached
                // in initWidget.
                if (SPUtil.readBoolean("app", "auditshielding", false)) {
                    holder.setVisible(R.id.is_vip, false);
                } else {
                    holder.setVisible(R.id.is_vip, bean.getIs_vip() == 1);
                }

                holder.setText(R.id.mes, bean.getDesc());

                holder.getView(R.id.mes).setSelected(true);//这是跑马灯效果
                // VIP cards get the gold border background; others get the white rounded one.
                holder.setBackgroundRes(R.id.card_layout, bean.getIs_vip() == 1 ? R.drawable.jinbian : R.drawable.shape_corner5_white);
                holder.setOnClickListener(R.id.head_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the position before the profile screen opens with request code
                        // 111.
                        itemClickIndex = holder.getPosition();
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", bean.getSubscribe_id());

                        Intent intent = new Intent(getContext(), MyMainPageActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 111);
                    }
                });
                holder.setOnClickListener(R.id.tv_info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickIndex = holder.getPosition();
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", bean.getSubscribe_id());

                        Intent intent = new Intent(getContext(), MyMainPageActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 111);
                    }
                });

            }
        });
        // Registered here and re-set or removed in paseData depending on page size.
        mAdapter.setOnLoadMoreListener(this);

        rc.setAdapter(mAdapter);

    }

    @Override
    public void share() {
        // Shares a link built from the current user id and the saved row's id, only after the
        // login check passes.
        if (mUser.isLogin(this))
            shareDialog.showDialog("Hi，进来看看示例APP上的这条业务信息，抓住商机!", "http://share.app.example/share.html?uid=" + mUser.getUserId() + "&id=" + itemBean.getId(), "我最近通过大数据匹配了" + number + "次业务需求。找我，就上“示例应用”APP。");
    }

    @Override
    public void jubao() {
        if (mUser.isLogin(this)) {
            showReportDialog(itemBean);

            // Resets the selection on the freshly built adapter so submitting requires a choice.
            reportTextAdapter.setSelectIndex(-1);
            reportDialog.show();
        }
    }

    MorePopHomeWindow morePopHomeWindow;

    /**
     * The popup is created once, lazily, and reused; each tap only re-anchors it on the tapped
     * row's report icon.
     */
    private void itemOnClick(View root) {
        if (morePopHomeWindow == null) {
            morePopHomeWindow = new MorePopHomeWindow(getActivity());
            morePopHomeWindow.setmGo(this);
        }
        morePopHomeWindow.showPopupWindow(root);
    }

    @Override
    public void onhttpSuccess(String info, int id) {
        super.onhttpSuccess(info, id);
        switch (id) {
            case HttpMethod.HTTP_PEOPLE_PULSE_SQUARE_SEARCH:
                // Parsed as a JSON array of people entries; pList is cleared next so it holds only
                // this page.
                List<PeoplePulseSquareBean> pulseSquareBeans = JSONObject.parseArray(info, PeoplePulseSquareBean.class);
                pList.clear();
                // On page 1 the merged list is cleared before the new data arrives, so a refresh
                // replaces the old items instead of adding to them; the adapter shows this list.
                if (page == 1) {
                    beanList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (pulseSquareBeans != null && pulseSquareBeans.size() > 0) {
                    if (page == 1) {
                        pList.addAll(pulseSquareBeans);
                        // placeholder entry shown as the ad card
                        PeoplePulseSquareBean ad = new PeoplePulseSquareBean();
                        ad.setName("-1");
                        // Index 1 puts the ad card second, for example people A, B, C become A,
                        // ad, B, C; add(1, …) is valid because the list has at least one entry
                        // here.
                        pList.add(1, ad);
                    } else
                        pList.addAll(pulseSquareBeans);
                }
                // Chains the home request for the same page; its callback does the merge.
                HttpMethod.getHome(getActivity(), this, String.valueOf(page), "1");
                break;
            case HttpMethod.HTTP_GET_HOME:
                // Stops both the refresh header and the load-more footer before the data is
                // merged.
                srl.finishRefresh();
                mAdapter.loadMoreComplete();
                paseData(info);
                break;
            case HttpMethod.HTTP_RENMAI:

                Log.e("轮播", info);
                // Carousel entries are appended to hornList on every call, without clearing
                // earlier ones.
                if (info != null) {
                    List<ViplbBean.DataListBean> viplbBeans = JSONObject.parseArray(info, ViplbBean.DataListBean.class);
                    if (viplbBeans != null) {
                        for (int i = 0; i < viplbBeans.size(); i++) {
                            hornList.add(viplbBeans.get(i).getContent());
                        }

                    }


                }


                break;

        }

    }

    /**
     * Parses a home response into hList, merges it with pList into beanList, and updates load-more
     * and empty state.
     */
    private void paseData(String info) {
        HomeBean homeBean = JSONObject.parseObject(info, HomeBean.class);
        hList.clear();
        if (homeBean.getList() != null && homeBean.getList().size() > 0) {
            // insert one advertisement after every five list entries
            int adLast = -1;
            for (int i = 0; i < homeBean.getList().size(); i++) {
                // An advertisement goes before every fifth list entry while ads remain: with 12
                // entries and 3 ads, ad 0 goes before entry 5 and ad 1 before entry 10, so adLast
                // is 1.
                if (i != 0 && i % 5 == 0 && i / 5 <= homeBean.getAdvertisement().size()) {
                    hList.add(homeBean.getAdvertisement().get(i / 5 - 1));
                    adLast = i / 5 - 1;
                }
                hList.add(homeBean.getList().get(i));
            }
            // For a page of fewer than 30 entries, unused ads are appended at the end; in the
            // example above, ad 2 follows entry 11.
            if (homeBean.getList().size() < 30 && adLast < homeBean.getAdvertisement().size() - 1) {
                for (int i = adLast + 1; i < homeBean.getAdvertisement().size(); i++)
                    hList.add(homeBean.getAdvertisement().get(i));
            }
        }
        // Interleaves one home entry and one people entry at a time, then appends the remaining
        // people entries: 3 home and 5 people give h0 p0 h1 p1 h2 p2 p3 p4.
        Iterator hl = hList.iterator();
        Iterator pl = pList.iterator();
        while (hl.hasNext()) {
            beanList.add(hl.next());
            if (pl.hasNext()) {
                beanList.add(pl.next());
            }
        }
        while (pl.hasNext()) {
            beanList.add(pl.next());
        }
        // Load-more is turned off only when both lists of this page have fewer than 10 entries,
        // treating that as the last page.
        if (hList.size() < 10 && pList.size() < 10) {

            mAdapter.setOnLoadMoreListener(null);
        } else
            mAdapter.setOnLoadMoreListener(this);
        // With no data at all on the first page, the list is emptied and the empty view with its
        // message is shown.
        if (page == 1 && (pList.size() == 0 && hList.size() == 0)) {
            beanList.clear();

            mAdapter.setEmptyView(EmptyViewUtil.getEmptyView(getActivity(), "没有找到相关信息"));
        }

        mAdapter.setNewData(beanList);
    }

    @Override
    public void onhttpFailed(String msg, int id, String code) {
        super.onhttpFailed(msg, id, code);
        switch (id) {
            case HttpMethod.HTTP_GET_HOME:
                srl.finishRefresh();
                mAdapter.loadMoreFail();
                // Rolls back the increment from onLoadMoreRequested so the next load-more asks for
                // the same page again; page 1 stays.
                if (page != 1)
                    page--;
                break;
            case HttpMethod.HTTP_PEOPLE_PULSE_SQUARE_SEARCH:
                // If the people request fails, the home request is still sent, so the page loads
                // with home data alone.
                pList.clear();
                if (page == 1) {
                    beanList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Sends the home request even after the people request fails.
                HttpMethod.getHome(getActivity(), this, String.valueOf(page), "1");
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // initData sends both the people request and the carousel request for the new page.
        page++;
        initData();
    }

    Dialog reportDialog;
    List<String> reportList;
    ReportTextAdapter reportTextAdapter;

    public void showReportDialog(final HomeBean.AdvertisementBean item) {
        // Builds a new dialog and adapter on every call, replacing the fields used by jubao().
        reportList = Arrays.asList(getResources().getStringArray(R.array.report_list));

        reportDialog = new Dialog(getActivity(), R.style.DialogStyleBottom);
        Window window = reportDialog.getWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_popupwindow_list, null);
        AutoUtils.autoSize(view);
        window.setContentView(view);
        // Full screen width, height sized to the content.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_up_down_animation);
        // Clears the flag that keeps the dialog window apart from the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        reportDialog.setCanceledOnTouchOutside(true);
        window.findViewById(R.id.cancel_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
            }
        });
        window.findViewById(R.id.report_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no reason chosen yet, so the request is not sent.
                if (reportTextAdapter.getSelectIndex() == -1) {
                    toast("请选择举报内容");
                } else {
                    showWaitDialog();
                    // Sends the reason as a one-based number, so list position 0 goes out as 1,
                    // along with the row's id and user id.
                    HttpMethod.getReport(getActivity(), Fragment1_1.this, reportTextAdapter.getSelectIndex() + 1, item.getId(), item.getUid());
                    reportDialog.dismiss();
                }
            }
        });
        MyListView listView = (MyListView) window.findViewById(R.id.listview);

        reportTextAdapter = new ReportTextAdapter(reportList, getActivity());
        listView.setAdapter(reportTextAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reportTextAdapter.setSelectIndex(position);
                reportTextAdapter.notifyDataSetChanged();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Builds the dialog's views ahead of show() on Lollipop and later.
            reportDialog.create();
        }
    }

}
