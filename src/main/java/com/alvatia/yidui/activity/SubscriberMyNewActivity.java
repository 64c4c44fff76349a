/*
 * Shows a paged list of subscriber entries and lets the user subscribe to or unsubscribe from each
 * one. The base list activity drives loading through getData4Http and draws each row through
 * setData, which fills in the row and attaches its click handlers. A button click records the row
 * index in subIndex before sending the subscribe or cancel request, and onhttpSuccess uses that
 * index to flip the row's is_sub flag and redraw it. A row click records itemClickIndex and opens
 * a profile screen for a result, and onActivityResult copies the returned subscription state back
 * into that row.
 */
package com.alvatia.yidui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseListActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.SubscriberMyBean;
import com.alvatia.yidui.utils.SPUtil;

public class SubscriberMyNewActivity extends BaseListActivity<SubscriberMyBean> {

    @Override
    public int getHttpType() {
        return HttpMethod.HTTP_SUBSCRIBER_MY;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search2;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public boolean isUp() {
        return true;
    }

    @Override
    public boolean isDown() {
        return true;
    }

    @Override
    public String getActivityTitle() {
        return getResources().getString(R.string.subscriber_my);
    }

    @Override
    public Class<SubscriberMyBean> getClazz() {
        return SubscriberMyBean.class;
    }

    @Override
    public void getData4Http() {
        // Sends the current user id and the base class's page as strings, and the response comes
        // back through this activity's HTTP callbacks.
        HttpMethod.getSubscriberMy(this, this, mUser.getUserId() + "", getPage() + "");
    }

    @Override
    public void setData(View convertView, final SubscriberMyBean bean, final int position) {
        ImageView head_img = (ImageView) convertView.findViewById(R.id.head_img);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        ImageView is_vip = (ImageView) convertView.findViewById(R.id.is_vip);
        TextView company = (TextView) convertView.findViewById(R.id.company);
        final TextView btn_tv = (TextView) convertView.findViewById(R.id.btn_tv);
        TextView mes = (TextView) convertView.findViewById(R.id.mes);
        Glide.with(this)
                .load(bean.getImg())
                .placeholder(R.mipmap.leftxiaodui)
                .error(R.mipmap.leftxiaodui)
                .dontAnimate()
                .into(head_img);
        name.setText(bean.getName() + " | " + bean.getType());
        company.setText(bean.getAbbreviation() + " | " + bean.getPost());
        mes.setText("简介: " + bean.getDesc());

        // When the stored app flag auditshielding is true, the VIP badge is hidden for every row
        // whatever is_vip says.
        if (SPUtil.readBoolean("app", "auditshielding", false)) {
            is_vip.setVisibility(View.GONE);
        } else {
            is_vip.setVisibility(bean.getIs_vip() == 0 ? View.GONE : View.VISIBLE);
        }
        // An is_sub of 0 means not subscribed, and any other value counts as subscribed for the
        // label, colour, background and choice of click handler.
        btn_tv.setText(bean.getIs_sub() == 0 ? "订阅TA" : "已订阅");
        btn_tv.setTextColor(getResources().getColor(bean.getIs_sub() == 0 ? R.color.color_B69E4F : R.color.text_color_999999));
        btn_tv.setBackground(getResources().getDrawable(bean.getIs_sub() == 0 ? R.drawable.bg_white_bt : R.drawable.shape_circle_line_dcdcdc));

        // The listener is chosen once per bind, so after is_sub changes the row must be redrawn to
        // swap subscribe for cancel.
        btn_tv.setOnClickListener(bean.getIs_sub() == 0 ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subIndex = position;
                showWaitDialog();
                HttpMethod.getSubscriberTA(getApplicationContext(), SubscriberMyNewActivity.this, mUser.getUserId() + "", bean.getUid() + "");
            }
        } : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subIndex = position;
                showWaitDialog();
                HttpMethod.getCancleSubscriberTA(getApplicationContext(), SubscriberMyNewActivity.this, mUser.getUserId() + "", bean.getUid() + "");
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickIndex = position;
                Bundle bundle = new Bundle();
                bundle.putInt("userId", bean.getUid());
                Intent intent = new Intent(SubscriberMyNewActivity.this, MyMainPageActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 111);
            }
        });
    }

    /**
     * These are single shared indexes, not one per request, so if two buttons are tapped before
     * the first reply, both success branches update the row tapped last. Both start at -1 until a
     * row is clicked.
     */
    int subIndex = -1;
    int itemClickIndex = -1;

    @Override
    public void onhttpSuccess(String httpUrl, int result) {
        super.onhttpSuccess(httpUrl, result);
        switch (result) {
            // Redraws only the tapped row. For example, tapping row 2 sets subIndex to 2, and on
            // success item 2 gets is_sub 1 and shows the subscribed state.
            case HttpMethod.HTTP_SUBSCRIBER_TA://订阅
                toast("订阅成功");
                SubscriberMyBean bean = getMList().get(subIndex);
                bean.setIs_sub(1);
                getAdapter().notifyItemChanged(subIndex);
                break;
            case HttpMethod.HTTP_CANCLE_SUBSCRIBER://取消订阅
                toast("取消订阅成功");
                SubscriberMyBean bean2 = getMList().get(subIndex);
                bean2.setIs_sub(0);
                getAdapter().notifyItemChanged(subIndex);
                break;
        }

    }

    @Override
    public void onhttpFailed(String url, int resultCode, String msg) {
        // Shows the subscription-failed toast for any failed request that reaches this callback,
        // since the url and code are not checked.
        super.onhttpFailed(url, resultCode, msg);
        toast("订阅失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The profile screen's result carries is_sub. A missing extra reads as 0, which marks the
        // row as not subscribed.
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            int is_sub = data.getIntExtra("is_sub", 0);
            SubscriberMyBean bean2 = getMList().get(itemClickIndex);
            bean2.setIs_sub(is_sub);
            getAdapter().notifyItemChanged(itemClickIndex);
        }
    }
}
