/*
 * Shows a paged, pull-to-refresh list of SubscriberMyBean entries and lets the user subscribe to
 * or cancel each one. initData and onRefresh ask for the first page plus a total count, onLoadMore
 * raises PAGE and asks for the next page, and onhttpSuccess replaces the list on page 1 or appends
 * to it otherwise before onFinish stops the matching XRecyclerView indicator. A tap on an entry's
 * button or row stores its position in subIndex or itemClickIndex, so that the later network reply
 * or activity result updates that same entry's is_sub value. The list is shared with QudaoAdapter,
 * so it is changed in place and each change is followed by notifyDataSetChanged.
 */
package com.alvatia.yidui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.MyMainPageActivity;
import com.alvatia.yidui.activity.NewMyPeoplePulseActivity;
import com.alvatia.yidui.adapter.QudaoAdapter;
import com.alvatia.yidui.base.BaseFragment;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.NewMyPeopleNumberInfo;
import com.alvatia.yidui.model.SubscriberMyBean;
import com.alvatia.yidui.utils.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class MyqudaoFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Set by MyqudaoFragment_ViewBinding from R.id.xrecyclerview and cleared again on unbind; it
     * has package access so that class can assign it.
     */
    XRecyclerView xrecyclerview;
    private QudaoAdapter qudaoAdapter;
    /**
     * Starts at 1, so initData asks for page 1, as onRefresh does; later pages are appended.
     */
    public int PAGE = 1;
    /**
     * This same instance is handed to QudaoAdapter in initWidget, so it must be cleared and
     * refilled rather than replaced, or the adapter would go on showing the old entries.
     */
    public ArrayList<SubscriberMyBean> list = new ArrayList<>();

    //接住点击对象的脚标
    int subIndex = -1;
    //脚标
    int itemClickIndex = -1;
    private TextView title_size;

    public static MyqudaoFragment getInstance() {
        return new MyqudaoFragment();

    }

    @Override
    public void initWidget(View view) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecyclerview.setLayoutManager(linearLayoutManager);
        // Registering this fragment routes a pull-down to onRefresh and a scroll to the end to
        // onLoadMore.
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setPullRefreshEnabled(true);
        xrecyclerview.setLoadingMoreEnabled(true);
        qudaoAdapter = new QudaoAdapter(getActivity(), list);
        xrecyclerview.setAdapter(qudaoAdapter);

        qudaoAdapter.setOnClickListener(new QudaoAdapter.OnClickListener() {
            @Override
            public void onClicktv(int postion, int shenfen) {
                SubscriberMyBean subscriberMyBean = list.get(postion);

                // A shenfen of 1 takes the subscribe path; any other value takes the cancel path.
                if (shenfen == 1) {

                    // Stored before the request goes out so the HTTP_SUBSCRIBER_TA case in
                    // onhttpSuccess can set is_sub to 1 on this entry.
                    subIndex = postion;
                    // The wait dialog is dismissed only in the subscribe and cancel cases of
                    // onhttpSuccess.
                    showWaitDialog();
                    getSubscriberTA(subscriberMyBean);
                } else {

                    subIndex = postion;
                    showWaitDialog();
                    getCancleSubscriberTA(subscriberMyBean);
                }
            }

            @Override
            public void onClickitem(int postion) {

                SubscriberMyBean subscriberMyBean = list.get(postion);
                // Remembered so that onActivityResult for request 111 can write the returned
                // is_sub value back onto this entry.
                itemClickIndex = postion;
                Bundle bundle = new Bundle();
                bundle.putInt("userId", subscriberMyBean.getUid());
                Intent mIntent = new Intent(getActivity(), MyMainPageActivity.class);
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent, 111);

            }
        });
    }

    //订阅
    public void getSubscriberTA(SubscriberMyBean subscriberMyBean) {
        // Both ids are sent as decimal strings built by concatenating with an empty string.
        HttpMethod.getSubscriberTA(getActivity().getApplicationContext(), this, mUser.getUserId() + "", subscriberMyBean.getUid() + "");
    }


    //取消订阅
    public void getCancleSubscriberTA(SubscriberMyBean subscriberMyBean) {
        HttpMethod.getCancleSubscriberTA(getActivity().getApplicationContext(), this, mUser.getUserId() + "", subscriberMyBean.getUid() + "");
    }

    @Override
    public void onhttpSuccess(String data, int requestCode) {
        super.onhttpSuccess(data, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTP_SUBSCRIBER_MY:

                // An empty body leaves the list as it is; onFinish still completes the refresh or
                // load-more indicator for that page.
                if (!StringUtils.isEmpty(data)) {
                    // fastjson parses the whole body as a JSON array of SubscriberMyBean.
                    ArrayList<SubscriberMyBean> arrayList = (ArrayList<SubscriberMyBean>) JSONObject.parseArray(data, SubscriberMyBean.class);
                    // Page 1 replaces the content: a refresh that returns 10 entries leaves
                    // exactly those 10, and a page 2 reply of 10 more brings the list to 20.
                    if (PAGE == 1) {
                        list.clear();
                    }
                    list.addAll(arrayList);
                    qudaoAdapter.notifyDataSetChanged();

                }
                // onFinish reads PAGE to decide whether the refresh or the load-more indicator is
                // stopped.
                onFinish();

                break;

            case HttpMethod.HTTP_SUBSCRIBER_TA:

                dismissWaitDialog();
                toast("订阅成功");
                // The entry's flag is changed locally instead of reloading the page.
                list.get(subIndex).setIs_sub(1);
                qudaoAdapter.notifyDataSetChanged();
                break;
            case HttpMethod.HTTP_CANCLE_SUBSCRIBER:

                dismissWaitDialog();
                toast("取消订阅成功");
                list.get(subIndex).setIs_sub(0);
                qudaoAdapter.notifyDataSetChanged();
                break;

        }
    }

    //数据请求
    @Override
    public void initData() {

        // Runs with the current PAGE, 1 on first load. The total count comes back through
        // handleResult under 130022, not onhttpSuccess.
        HttpMethod.getSubscriberMy(getActivity(), this, mUser.getUserId() + "", PAGE + "");
        //频道和粉丝总数
        HttpMethod.getTotalChannelNumber(getActivity(), this, mUser.getUserId() + "");


    }

    @Override
    public void handleResult(String data, int status, int requestCode) {
        super.handleResult(data, status, requestCode);
        // Only the count reply is handled here; every request code is first passed to the
        // superclass.
        if (requestCode == HttpMethod.HTTP_MY_PEOPLE_NUMBER) {
            Log.e("data", data);
            final NewMyPeopleNumberInfo mNewMyInfo = JSONObject.parseObject(data, NewMyPeopleNumberInfo.class);
            // The total is shown only when the host activity is a NewMyPeoplePulseActivity; with
            // any other host the parsed value is dropped.
            if (getActivity() instanceof NewMyPeoplePulseActivity) {
                ((NewMyPeoplePulseActivity) getActivity()).setTextNumber(mNewMyInfo.data_toal_num, 1);
            }
        }
    }

    public void onFinish() {

        // PAGE is 1 only after initData or onRefresh, so the indicator stopped matches the gesture
        // that started the request.
        if (PAGE == 1) {
            xrecyclerview.refreshComplete();
        } else {
            xrecyclerview.loadMoreComplete();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.qudao;

    }


    @Override
    public void onRefresh() {

        // Resetting to 1 makes the reply clear the list before adding the first page.
        PAGE = 1;
        HttpMethod.getSubscriberMy(getActivity(), this, mUser.getUserId() + "", PAGE + "");
        //频道和粉丝总数

        HttpMethod.getTotalChannelNumber(getActivity(), this, mUser.getUserId() + "");

    }

    @Override
    public void onLoadMore() {
        // PAGE rises before the request, so from 1 the call asks for page 2 and its reply is
        // appended.
        PAGE++;
        HttpMethod.getSubscriberMy(getActivity(), this, mUser.getUserId() + "", PAGE + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply for request 111 with a non-null Intent changes the list; when the
        // is_sub extra is absent, 0 is written.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                int sub = data.getIntExtra("is_sub", 0);
                list.get(itemClickIndex).setIs_sub(sub);
                qudaoAdapter.notifyDataSetChanged();
            }

        }

    }
}
