/*
 * Shows a paged, pull-to-refresh list of MyPeoplePulseBean entries for the current user in an
 * XRecyclerView, and passes a total count to the hosting NewMyPeoplePulseActivity. initData and
 * onRefresh request page 1 and the total, while onLoadMore advances PAGE and requests only the
 * next page. List replies reach onhttpSuccess, which replaces the items on page 1 and appends them
 * otherwise; the count reply reaches handleResult. The shared list backs DingyueAdapter and is
 * indexed by the click callbacks.
 */
package com.alvatia.yidui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.MyMainPageActivity;
import com.alvatia.yidui.activity.NewMyPeoplePulseActivity;
import com.alvatia.yidui.activity.PersionMessageActivity;
import com.alvatia.yidui.adapter.DingyueAdapter;
import com.alvatia.yidui.base.BaseFragment;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.MyPeoplePulseBean;
import com.alvatia.yidui.model.NewMyPeopleNumberInfo;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

public class MyDingyueFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    XRecyclerView rvLTRecyclerView;
    private DingyueAdapter dingyueAdapter;
    private TextView title_size;
    /**
     * PAGE starts at 1, so the first load in initData asks for page "1"; onRefresh sets it back to
     * 1.
     */
    public int PAGE = 1;
    /**
     * Passed by reference to DingyueAdapter and mutated in place before notifyDataSetChanged, so
     * it must not be replaced by a new list.
     */
    public ArrayList<MyPeoplePulseBean> list = new ArrayList<MyPeoplePulseBean>();

    public static MyDingyueFragment getInstance() {
        return new MyDingyueFragment();
    }

    @Override
    public int getViewId() {
        return R.layout.dingyue;
    }

    @Override
    public void initData() {
        // The user id and page number are sent as strings, which is why each is concatenated with
        // an empty string.
        HttpMethod.getMyPeoplePulse(getActivity(), this, mUser.getUserId() + "", PAGE + "");
        HttpMethod.getTotalChannelNumber(getActivity(), this, mUser.getUserId() + "");

    }

    /**
     * Sets up a vertical list with both pull-to-refresh and load-more enabled; this fragment is
     * the loading listener, so the gestures call onRefresh and onLoadMore.
     */
    @Override
    public void initWidget(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLTRecyclerView.setLoadingListener(this);
        rvLTRecyclerView.setPullRefreshEnabled(true);
        rvLTRecyclerView.setLoadingMoreEnabled(true);
        rvLTRecyclerView.setLayoutManager(manager);
        dingyueAdapter = new DingyueAdapter(getActivity(), list);
        rvLTRecyclerView.setAdapter(dingyueAdapter);
        dingyueAdapter.setOnClickListener(new DingyueAdapter.OnClickListener() {
            @Override
            public void onClicktv(int position) {
                MyPeoplePulseBean myPeoplePulse = list.get(position);
                if ("1".equals(mUser.getUser().getAu())) {
                    if (myPeoplePulse.getIs_contact() == 1 && myPeoplePulse.getBe_sub() == 0) {
                        DialogUtil.showIosDialog(getActivity(), "", "对方只允许TA订阅的人联系", "确定", null, "", null, false, true, 0, 0).show();
                    } else {
                        if (mUser.getUserId() != myPeoplePulse.getSubscribe_id()) {
                            RongIM.getInstance().startPrivateChat(getActivity(), myPeoplePulse.getSubscribe_id() + "", myPeoplePulse.getName());
                        } else {
                            toast("不能给自己发消息");
                        }
                    }
                } else {
                    DialogUtil.showIosDialog(getActivity(), "", "主人，麻烦您先认证<br>才能联系TA", "残忍拒绝", null,
                            "去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    jump(PersionMessageActivity.class);
                                }
                            }, true, true, 0, 0).show();
                }
            }
            @Override
            public void onClickitem(int position) {
                MyPeoplePulseBean myPeoplePulseBean=list.get(position);
                Bundle bundle=new Bundle();
                bundle.putInt("userId",myPeoplePulseBean.getSubscribe_id());
                jump(MyMainPageActivity.class,bundle);
            }

        });
    }

    @Override
    public void onhttpSuccess(String data, int requestCode) {
        super.onhttpSuccess(data, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTP_MY_PEOPLE_PULSE:
                // On an empty response the list is not changed, but onFinish still stops the
                // refresh or load-more spinner.
                if (!StringUtils.isEmpty(data)) {
                    ArrayList<MyPeoplePulseBean> ms = (ArrayList<MyPeoplePulseBean>) JSONObject.parseArray(data, MyPeoplePulseBean.class);
                    // The page number decides the merge: on page 1 the old items are dropped, so a
                    // refresh replaces the list, while page 3, for example, appends its items
                    // after pages 1 and 2.
                    if (PAGE == 1) {
                        list.clear();
                    }
                    list.addAll(ms);
                    dingyueAdapter.notifyDataSetChanged();
                }
                onFinish();
                break;
        }
    }

    /**
     * Handles the HTTP_MY_PEOPLE_NUMBER reply by passing sub_total_num to the host activity.
     */
    @Override
    public void handleResult(String data, int state, int requestCode) {
        super.handleResult(data, state, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTP_MY_PEOPLE_NUMBER:
                Log.e("data", data);
                NewMyPeopleNumberInfo numberInfo = JSONObject.parseObject(data, NewMyPeopleNumberInfo.class);
                // The count is shown only when the host is NewMyPeoplePulseActivity; under any
                // other host it is dropped.
                if (getActivity() instanceof NewMyPeoplePulseActivity) {
                    ((NewMyPeoplePulseActivity) getActivity()).setTextNumber(numberInfo.sub_total_num, 0);
                }
                break;
        }
    }

    /**
     * Relies on PAGE still holding the page just loaded: page 1 ends the pull-to-refresh
     * animation, and any later page ends the load-more footer.
     */
    public void onFinish() {
        if (PAGE == 1) {
            rvLTRecyclerView.refreshComplete();
        } else {
            rvLTRecyclerView.loadMoreComplete();
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 first makes the reply clear the list, and it also makes onFinish end the
        // refresh animation.
        PAGE = 1;
        HttpMethod.getMyPeoplePulse(getActivity(), this, mUser.getUserId() + "", PAGE + "");
        HttpMethod.getTotalChannelNumber(getActivity(), this, mUser.getUserId() + "");
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the reply sees the new page and appends to the list.
        PAGE++;
        HttpMethod.getMyPeoplePulse(getActivity(), this, mUser.getUserId() + "", PAGE + "");
    }
}
