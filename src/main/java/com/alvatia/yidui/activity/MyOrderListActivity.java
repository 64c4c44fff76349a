/*
 * Lists the user's orders as a paged list, with BaseListActivity handling loading and rows. An
 * "isVip" extra switches between membership records and ordinary orders by changing both the title
 * and the type sent with each page request. Each row turns the order's numeric codes into labels.
 */
package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseListActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.OrderBean;

public class MyOrderListActivity extends BaseListActivity<OrderBean> {

    boolean isVip = false;

    @Override
    public int getLayoutId() {
        return R.layout.item_order;
    }

    @Override
    protected void initData() {
        // isVip is read before super.initData, so the flag is already set for anything the base
        // class does there.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            isVip = extras.getBoolean("isVip");
        super.initData();
    }

    @Override
    public String getActivityTitle() {
        return isVip ? "开通记录" : "我的订单";
    }

    @Override
    public void setData(View view, OrderBean item, int position) {
        TextView tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        TextView tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        TextView tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);

        // An empty fenshu marks a membership order; otherwise the count is shown with a unit
        // suffix.
        tv_type_name.setText(TextUtils.isEmpty(item.getFenshu()) ? "会员" : item.getFenshu() + "份");
        tv_money.setText("￥" + item.getMoney());
        tv_order_num.setText(item.getOrder_num());
        // pay 1 selects one payment label and every other value the other.
        tv_pay_type.setText(item.getPay() == 1 ? "微信" : "支付宝");
        // is_pay 0 and 1 each have their own label, and any other value shows the third label.
        tv_order_state.setText(item.getIs_pay() == 0 ? "未支付" : item.getIs_pay() == 1 ? "已支付" : "已取消");
    }

    @Override
    public int getHttpType() {
        return HttpMethod.HTTP_MY_ORDER;
    }

    @Override
    public boolean isDown() {
        return false;
    }

    @Override
    public boolean isUp() {
        return true;
    }

    @Override
    public void getData4Http() {
        // Sends "1" or "0" from isVip together with the current page from the base class.
        HttpMethod.getOrderList(this, this, isVip ? "1" : "0", getPage());
    }

    @Override
    public int getType() {
        return 1;
    }
    ImageView iv;
    @Override
    public Class<OrderBean> getClazz() {
        return OrderBean.class;
    }
}
