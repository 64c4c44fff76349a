/*
 * Shows a pull-to-refresh, paged list of system messages and lets the user clear them. initData
 * builds the adapter over the list field and requests page 1. Pull-to-refresh resets page to 1,
 * and load-more requests the current page. Both replies arrive in onhttpSuccess, which replaces or
 * extends the list, toggles load-more and advances page, while the reply to the clear request
 * empties the list.
 */
package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.UserMessageBean;
import com.alvatia.yidui.utils.EmptyViewUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.tv_title_back)
    TextView tvTitleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.iv_title_report)
    TextView ivTitleReport;

    /**
     * The same list object is handed to the adapter, so adding to or clearing it here and then
     * notifying the adapter is what updates the screen.
     */
    private List<UserMessageBean> list;
    private BaseQuickAdapter adapter;
    /**
     * Next page to request. It starts at 1 and is advanced after each list reply.
     */
    private int page = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_message);

        tvTitleCenter.setText("机器人小资");

        tvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivTitleReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear request is sent before the wait dialog is shown; the
                // HTTTP_USER_CLEAN_MESSAGE branch empties the local list.
                HttpMethod.userCleanMessage(SystemMessageActivity.this,SystemMessageActivity.this);
                showWaitDialog();
            }
        });
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        adapter = new BaseQuickAdapter<UserMessageBean,BaseViewHolder>(R.layout.item_system_message,list) {
            @Override
            protected void convert(BaseViewHolder helper, UserMessageBean item) {
                TextView tv_system_message = (TextView) helper.getConvertView().findViewById(R.id.tv_system_message);
                TextView tv_system_title = (TextView) helper.getConvertView().findViewById(R.id.tv_system_title);
                TextView tv_system_contest = (TextView) helper.getConvertView().findViewById(R.id.tv_system_contest);
                tv_system_message.setText(item.getAdd_time());
                tv_system_title.setText(item.getTitle());
                tv_system_contest.setText(item.getContent());
            }
        };

        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes the reply clear the old rows before adding the new ones.
                page = 1;
                HttpMethod.userMessageList(SystemMessageActivity.this,SystemMessageActivity.this,page);
            }
        });


        HttpMethod.userMessageList(this,this,page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(Activity) searches the window's decor view, so it only finds these
        // views once a layout has been set.
        ButterKnife.bind(this);
    }

    @Override
    public void onhttpSuccess(String httpUrl, int result) {
        super.onhttpSuccess(httpUrl, result);
        switch (result) {
            case HttpMethod.HTTTP_USER_MESSAGE_LIST:
                srl.finishRefresh();
                adapter.loadMoreEnd();
                // The httpUrl argument is parsed here as the JSON array of messages for the
                // requested page.
                List<UserMessageBean> listBean=JSONArray.parseArray(httpUrl,UserMessageBean.class);
                if (page == 1) {
                    list.clear();
                }
                // An empty page removes the load-more listener, so no further pages are requested
                // until a refresh returns a non-empty page and sets it again.
                if (listBean != null && listBean.size() > 0) {
                    list.addAll(listBean);
                    adapter.setOnLoadMoreListener(this);
                } else {
                    adapter.setOnLoadMoreListener(null);
                }
                if (list.size() <= 0) {
                    adapter.setEmptyView(EmptyViewUtil.getEmptyView(this, "暂无数据"));
                }
                adapter.notifyDataSetChanged();
                // page advances even when the page was empty. For example, a refresh returning 10
                // messages clears the list, adds 10 and sets page to 2 for the next load-more.
                page++;
                break;

            case HttpMethod.HTTTP_USER_CLEAN_MESSAGE:
                ToastUtils.showShort("已清空");
                // Only the local list is cleared here. page is not reset, and no empty view is set
                // in this branch.
                list.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Uses page as already advanced by the last list reply.
        HttpMethod.userMessageList(this,this,page);
    }
}
