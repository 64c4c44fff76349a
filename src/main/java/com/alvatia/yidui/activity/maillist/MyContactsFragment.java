package com.alvatia.yidui.activity.maillist;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.adapter.MailListAdapter;
import com.alvatia.yidui.base.BaseFragment;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.MailInfo;
import com.alvatia.yidui.model.MailListInfo;
import com.alvatia.yidui.utils.LogUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The uploaded contacts grouped by letter. A contact who already uses the app can be called; any
 * other gets an invitation text message.
 */
public class MyContactsFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;

    private ArrayList<MailListInfo> list = new ArrayList<>();
    private MailListAdapter adapter;
    /**
     * Mobile of the contact the last invitation request was for.
     */
    private String inviteMobile;

    @Override
    public int getViewId() {
        return R.layout.fragment_my_contacts;
    }

    @Override
    public void initWidget(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(false);
        adapter = new MailListAdapter(getActivity(), list);
        adapter.setOnMailListClickListener(new MailListAdapter.onMailListClickListener() {
            @Override
            public void onClick(int group, int index) {
                MailInfo info = list.get(group).user_info.get(index);
                if (info.user_state == 1) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.mobile)));
                } else {
                    inviteMobile = info.mobile;
                    showWaitDialog();
                    // type "1": the invitation goes out as a text message
                    HttpMethod.getSendMsgShare(getActivity(), info.mobile, "1", MyContactsFragment.this);
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HttpMethod.getUserPhoneList(getActivity(), this);
    }

    @Override
    public void onRefresh() {
        // Called by the activity after an upload too, possibly before the view exists.
        if (xRecyclerView == null) return;
        HttpMethod.getUserPhoneList(getActivity(), this);
    }

    @Override
    public void onLoadMore() {
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTP_USER_PHONELIST:
                xRecyclerView.refreshComplete();
                list.clear();
                if (!TextUtils.isEmpty(result)) {
                    List<MailListInfo> groups = JSONArray.parseArray(result, MailListInfo.class);
                    if (groups != null) {
                        for (MailListInfo group : groups) {
                            if (group.user_info == null) group.user_info = new ArrayList<>();
                            list.add(group);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case HttpMethod.HTTP_USER_SEND_MSG_SHARE:
                String content = result;
                try {
                    JSONObject json = JSONObject.parseObject(result);
                    if (json != null && json.getString("content") != null) content = json.getString("content");
                } catch (Exception e) {
                    // A plain text reply is the message itself.
                    LogUtil.e("maillist", "invite : " + e.getMessage());
                }
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + inviteMobile));
                sms.putExtra("sms_body", content);
                startActivity(sms);
                break;
        }
    }

    @Override
    public void onhttpFailed(String message, int requestCode, String code) {
        super.onhttpFailed(message, requestCode, code);
        if (requestCode == HttpMethod.HTTP_USER_PHONELIST && xRecyclerView != null) {
            xRecyclerView.refreshComplete();
        }
    }
}
