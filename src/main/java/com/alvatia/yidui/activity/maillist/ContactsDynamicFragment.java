package com.alvatia.yidui.activity.maillist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.MyMainPageActivity;
import com.alvatia.yidui.base.BaseFragment;
import com.alvatia.yidui.http.HttpMethod;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged invitation state of the uploaded contacts (address_book/contact_dynamic). A row whose
 * contact has joined opens that user's page.
 */
public class ContactsDynamicFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;

    private List<JSONObject> list = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private int page = 1;

    @Override
    public int getViewId() {
        return R.layout.fragment_contacts_dynamic;
    }

    @Override
    public void initWidget(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.mail_list_text_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, final JSONObject item) {
                String name = item.getString("user_name");
                helper.setText(R.id.name, TextUtils.isEmpty(name) ? item.getString("name") : name);
                helper.setText(R.id.phone, item.getString("mobile"));
                boolean joined = item.getIntValue("user_state") == 1;
                helper.setText(R.id.btn, joined ? "已加入" : "已邀请");
                helper.getView(R.id.btn).setSelected(!joined);
                helper.getConvertView().setOnClickListener(!joined || !item.containsKey("uid") ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", item.getIntValue("uid"));
                        jump(MyMainPageActivity.class, bundle);
                    }
                });
            }
        };
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        page = 1;
        HttpMethod.getContactDynamic(getActivity(), page + "", this);
    }

    @Override
    public void onRefresh() {
        // Called by the activity after an upload too, possibly before the view exists.
        if (xRecyclerView == null) return;
        page = 1;
        HttpMethod.getContactDynamic(getActivity(), page + "", this);
    }

    @Override
    public void onLoadMore() {
        page++;
        HttpMethod.getContactDynamic(getActivity(), page + "", this);
    }

    private void onFinish() {
        if (page == 1) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        if (requestCode != HttpMethod.HTTP_USER_CONTACT_DYNAMIC) return;
        onFinish();
        List<JSONObject> rows = TextUtils.isEmpty(result) ? null : JSONArray.parseArray(result, JSONObject.class);
        if (page == 1) list.clear();
        if (rows != null && rows.size() > 0) {
            list.addAll(rows);
        } else if (page > 1) {
            // Nothing on this page: stay on the last one that had rows.
            page--;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onhttpFailed(String message, int requestCode, String code) {
        super.onhttpFailed(message, requestCode, code);
        if (requestCode == HttpMethod.HTTP_USER_CONTACT_DYNAMIC && xRecyclerView != null) {
            onFinish();
            if (page > 1) page--;
        }
    }
}
