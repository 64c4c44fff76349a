/*
 * Lists people from a paged search service, lets the user filter by keyword and by one of two
 * follow relations, and returns the chosen person's subscribe id to the caller. The keyword,
 * relation type and page number live in fields that initData reads on each call. Pull-to-refresh,
 * search, the popup choices and load-more each change those fields and then call initData. The
 * first page replaces the adapter's data and later pages append to it. Tapping a row's invite
 * button puts invite_uid into the result and finishes.
 */
package com.alvatia.yidui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.model.PeoplePulseSquareBean;
import com.alvatia.yidui.utils.EmptyViewUtil;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InvitePeopleActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    TextView tvTitle;
    TextView tvRight;
    EditText et;
    RecyclerView rc;
    List<PeoplePulseSquareBean> beanList;
    BaseQuickAdapter adapter;
    TextView focus_type;
    /**
     * Empty until a search is made, and then kept for refreshes and later pages.
     */
    String etString = "";
    /**
     * 1-based; page 1 replaces the list and any higher page appends to it.
     */
    int page = 1;
    SmartRefreshLayout srl;

    /**
     * Sent as type with every request.
     */
    static final int FOCUSME = 291;//关注我的
    static final int MYFOCUS = 292;//我关注的
    /**
     * Changed only from the popup, which also resets page to 1.
     */
    int type = FOCUSME;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_prople);
        tvTitle.setText("邀请参会人员");
        srl.setRefreshHeader(new MaterialHeader(this));
        // A refresh restarts at page 1 but keeps the current keyword and type.
        srl.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            initData();
        });
        initRecyleView();
        // Only the keyboard's search action runs a query; other actions return false so the
        // EditText handles them as usual.
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            return false;
        });
        focus_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
    }


    /**
     * Built on the first show and reused, so the listeners below are attached only once.
     */
    PopupWindow morePopWindow;

    public void showPopWindow() {
        if (morePopWindow == null) {
            morePopWindow = new PopupWindow(InvitePeopleActivity.this);
            View view = View.inflate(this, R.layout.popupwindow_invite, null);
            morePopWindow.setContentView(view);
            morePopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopWindow.setFocusable(true);
            morePopWindow.setOutsideTouchable(true);
            morePopWindow.update();
            // The literal is zero written in octal, which gives a fully transparent background.
            ColorDrawable dw = new ColorDrawable(0000000000);
            morePopWindow.setBackgroundDrawable(dw);
            // 设置动画效果
            morePopWindow.setAnimationStyle(R.style.AnimationPreview);

            view.findViewById(R.id.tv_myfocus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each choice sets the type, relabels the trigger, restarts at page 1 and
                    // reloads before dismissing.
                    type = MYFOCUS;
                    focus_type.setText("我关注的");
                    page = 1;
                    initData();
                    morePopWindow.dismiss();
                }
            });

            view.findViewById(R.id.rl_focus_me).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = FOCUSME;
                    focus_type.setText("关注我的");
                    page = 1;
                    initData();
                    morePopWindow.dismiss();
                }
            });
        }
        morePopWindow.showAsDropDown(focus_type, 0, 0);
    }

    @Override
    protected void initData() {
        // Each call sends the user id, the current keyword, type and page as form parameters.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.service.example/api1//Square/each_subscribe")
                .params("uid", mUser.getUserId())
                .params("keywords", etString)
                .params("type", type)
                .params("page", page);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both loading indicators stop before parsing, so they also stop when Success is
                // false and the list is left unchanged.
                srl.finishRefresh();
                adapter.loadMoreComplete();
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                if (jsonObject.getBoolean("Success")) {
                    List<PeoplePulseSquareBean> list = JSONObject.parseArray(jsonObject.getString("data_list"), PeoplePulseSquareBean.class);
                    if (1 == page) {
                        adapter.setNewData(list);
                        // The empty view only shows when the adapter holds no rows, which can
                        // happen only on page 1.
                        if (list.size() <= 0) {
                            adapter.setEmptyView(EmptyViewUtil.getEmptyView(InvitePeopleActivity.this, "没有找到相关信息"));
                        }
                    } else {
                        adapter.addData(list);
                    }
                    //判断加载更多的
                    if (list.size() < 10) {
                        // A page with fewer than 10 rows is taken as the last one: 7 rows turns
                        // load-more off, while exactly 10 keeps it on, so the next request may
                        // return an empty page and turn it off then.
                        adapter.setEnableLoadMore(false);
                    } else {
                        adapter.setEnableLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                srl.finishRefresh();
                // Marks the load-more footer as failed instead of finished.
                adapter.loadMoreFail();
                // Only a failed first page clears the list; a failed later page leaves the rows
                // shown and steps page back, so a retry asks for the same page.
                if (page == 1) {
                    beanList.clear();
                    adapter.setEmptyView(EmptyViewUtil.getEmptyView(InvitePeopleActivity.this, "没有找到相关信息"));
                    adapter.setNewData(beanList);
                } else {
                    page--;
                }
            }
        });
    }

    private void search() {
        // Trimmed before storing, so "  abc " searches for "abc" and whitespace-only input clears
        // the keyword.
        etString = et.getText().toString().trim();
        page = 1;
        initData();
    }

    private void initRecyleView() {
        rc.setLayoutManager(new LinearLayoutManager(InvitePeopleActivity.this));
        // Starts as the adapter's backing list; a failed first page clears it and passes it back
        // through setNewData.
        beanList = new ArrayList<>();
        adapter = new BaseQuickAdapter<PeoplePulseSquareBean, BaseViewHolder>(R.layout.item_search2, beanList) {
            @Override
            protected void convert(BaseViewHolder helper, PeoplePulseSquareBean item) {
                helper.setText(R.id.name, item.getName() + " | " + item.getType());
                Glide.with(InvitePeopleActivity.this).load(item.getImg()).placeholder(R.mipmap.leftxiaodui).error(R.mipmap.leftxiaodui).dontAnimate().into((CircleImageView) helper.getView(R.id.head_img));
                helper.setText(R.id.company, item.getAbbreviation() + " | " + item.getPost());
                // When the stored flag is true the VIP badge is hidden for every row; otherwise it
                // shows only when getIs_vip is 1.
                if (SPUtil.readBoolean("app", "auditshielding", false)) {//app审核屏蔽一些敏感词
                    helper.setVisible(R.id.is_vip, false);
                } else {
                    helper.setVisible(R.id.is_vip, item.getIs_vip() == 1 ? true : false);
                }
                helper.setText(R.id.mes, "简介: " + item.getDesc());
                helper.setText(R.id.btn_tv, "邀请TA");
                helper.setOnClickListener(R.id.btn_tv, v -> {
                    // The launching intent is reused as the result, so any extras it arrived with
                    // go back to the caller with invite_uid.
                    Intent intent = getIntent();
                    intent.putExtra("invite_uid",item.getSubscribe_id());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                });
            }
        };
        adapter.setOnLoadMoreListener(this);
        rc.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        // tv_cancel runs the same search as the keyboard action, and bt_back closes the screen
        // without setting a result.
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.tv_cancel:
                search();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, and a failed request lowers it again.
        page++;
        initData();
    }
}
