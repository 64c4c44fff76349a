package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.OrderBean;
import com.alvatia.yidui.utils.EmptyViewUtil;
import com.alvatia.yidui.utils.LogUtil;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet: call minutes and amount paid (my/get_info), unpaid-order reminder and the paged list of
 * all the user's orders.
 */
public class MoneyCenterActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private LinearLayout leftLL;
    private TextView tvTitle;
    private TextView tvMinutes;
    private TextView tvTotal;
    private TextView tvReminder;
    private RecyclerView rc;

    private List<OrderBean> list = new ArrayList<>();
    private BaseQuickAdapter<OrderBean, BaseViewHolder> adapter;
    /**
     * Next page to request; it is raised only after a non-empty page, so a retry asks for the same
     * page again.
     */
    private int page = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_money_center);
        leftLL = findViewById(R.id.left_LL);
        tvTitle = findViewById(R.id.tv_title);
        tvMinutes = findViewById(R.id.tv_money_minutes);
        tvTotal = findViewById(R.id.tv_money_total);
        tvReminder = findViewById(R.id.tv_money_reminder);
        rc = findViewById(R.id.rc_money_orders);
        tvTitle.setText("钱包");
        leftLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order, list) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                // An empty fenshu is a membership order; fenshu "100" reads 100份.
                helper.setText(R.id.tv_type_name, TextUtils.isEmpty(item.getFenshu()) ? "会员" : item.getFenshu() + "份");
                helper.setText(R.id.tv_money, "￥" + item.getMoney());
                helper.setText(R.id.tv_order_num, item.getOrder_num());
                // pay 1 shows WeChat; any other value shows Alipay.
                helper.setText(R.id.tv_pay_type, item.getPay() == 1 ? "微信" : "支付宝");
                // is_pay 0 is unpaid, 1 paid; any other value is shown as cancelled.
                helper.setText(R.id.tv_order_state, item.getIs_pay() == 0 ? "未支付" : item.getIs_pay() == 1 ? "已支付" : "已取消");
            }
        };
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        HttpMethod.myGetInfo(this, this);
        HttpMethod.getOrderRemider(this, this);
        // The three requests run in parallel and are told apart by request code.
        HttpMethod.myOrderLst(this, this, page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the stored page; after a failure it is unchanged, so the same page is asked
        // again.
        HttpMethod.myOrderLst(this, this, page);
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTTP_MY_GET_INFO:
                JSONObject info = parse(result);
                if (info == null) return;
                tvMinutes.setText("通话时长：" + info.getIntValue("user_minutes") + "分钟");
                String total = info.getString("total_money");
                // An empty total_money shows as ￥0.
                tvTotal.setText("累计支付：￥" + (TextUtils.isEmpty(total) ? "0" : total));
                break;
            case HttpMethod.HTTTP_GET_ORDER_REMINDER:
                JSONObject reminder = parse(result);
                // A missing or unparsable reply counts as 0 and hides the reminder.
                int num = reminder == null ? 0 : reminder.getIntValue("num");
                tvReminder.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                tvReminder.setText("您有" + num + "笔订单未支付");
                break;
            case HttpMethod.HTTTP_MY_ORDER_LIST:
                // The loading footer ends on every reply; a non-empty page sets the load-more
                // listener again, an empty page removes it.
                adapter.loadMoreEnd();
                List<OrderBean> orders = JSONArray.parseArray(result, OrderBean.class);
                // Page 1 replaces the list and later pages append, so reloading from page 1
                // doesn't duplicate orders.
                if (page == 1) list.clear();
                if (orders != null && orders.size() > 0) {
                    list.addAll(orders);
                    page++;
                    adapter.setOnLoadMoreListener(this);
                } else {
                    adapter.setOnLoadMoreListener(null);
                }
                // The empty view is set only when no order has been loaded at all.
                if (list.size() <= 0) {
                    adapter.setEmptyView(EmptyViewUtil.getEmptyView(this, "暂无订单"));
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onhttpFailed(String message, int requestCode, String code) {
        super.onhttpFailed(message, requestCode, code);
        if (requestCode == HttpMethod.HTTTP_MY_ORDER_LIST) {
            // Marks the footer failed so the user can retry; page is not advanced.
            adapter.loadMoreFail();
        }
    }

    /**
     * Returns null instead of throwing on a reply that is not JSON, so callers fall back to
     * defaults.
     */
    private JSONObject parse(String result) {
        try {
            return JSONObject.parseObject(result);
        } catch (Exception e) {
            LogUtil.e("money", "parse : " + e.getMessage());
            return null;
        }
    }
}
