/*
 * Lets the user pick one of two payment options and pay a fixed VIP price. Tapping a row calls
 * setIsnoSelect, which swaps the radio images and records the choice in isWhereToPay. The pay
 * button, wired by VipPayActivity_ViewBinding to OnClick, copies that choice into payType, shows a
 * wait dialog and requests an order. The reply under request code 110013 goes with payType to
 * PayUtils, and a success reported through OnPayListener closes the screen.
 */
package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.pay.OnPayListener;
import com.alvatia.yidui.pay.PayUtils;

/**
 * 类的描述:支付类界面VipPayActivity
 */
public class VipPayActivity extends BaseActivity implements View.OnClickListener, OnPayListener {

    ImageView ivLeft;
    TextView tvLeft;
    LinearLayout leftLL;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    LinearLayout rightLL;
    ImageView weixinimg;
    ImageView zhifubaoimg;
    RelativeLayout weiRela;
    RelativeLayout zhifubaoRela;
    ImageView weiSelect;
    ImageView zhifubaoSelect;
    /**
     * setIsnoSelect only ever writes 1 or 2; the first option is the default.
     */
    private int isWhereToPay = 1;//支付的选择
    /**
     * Sent as a string with every order request; no other amount is used here.
     */
    private static final String PAY_MONEY = "730";
    /**
     * Taken from isWhereToPay when the order is requested, so changing the selection while waiting
     * does not change the method PayUtils uses for that reply.
     */
    private int payType = 1;//最终支付的选择
    PayUtils payUtils;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_pay);
        tvTitle.setText("开通VIP");
        leftLL.setOnClickListener(this);
        weiRela.setOnClickListener(this);
        zhifubaoRela.setOnClickListener(this);
        // PayUtils reports back through this activity's OnPaySuccess and OnPayFailed.
        payUtils = new PayUtils(this);
        payUtils.setOnPayListener(this);
    }

    @Override
    protected void initData() {
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_LL:
                finish();
                break;
            case R.id.wei_rela:
                setIsnoSelect(1);
                break;
            case R.id.zhifubao_rela:
                setIsnoSelect(2);
                break;
        }
    }

    /**
     * Public and named for the binding class, which calls it when tv_pay is tapped; the choice is
     * sent as "1" or "2".
     */
    public void OnClick(){
        payType = isWhereToPay;
        showWaitDialog();
        HttpMethod.getOrderPay(this, this, isWhereToPay+"", PAY_MONEY);
    }

    private void setIsnoSelect(int i) {
        switch (i){
            case 1:
                weiSelect.setBackgroundResource(R.mipmap.radio_selected);
                zhifubaoSelect.setBackgroundResource(R.mipmap.ic_raido_unselect);
                isWhereToPay = 1;
                break;
            case 2:
                weiSelect.setBackgroundResource(R.mipmap.ic_raido_unselect);
                zhifubaoSelect.setBackgroundResource(R.mipmap.radio_selected);
                isWhereToPay = 2;
                break;
        }
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        switch (requestCode) {
            case 110013:
                // Hands the raw reply to PayUtils together with the method fixed when the order
                // was made.
                payUtils.pay(payType, result);
                break;
        }
    }

    @Override
    public void OnPaySuccess(int requestCode) {
        // Closes the screen and returns to the one that opened it.
        toast("支付成功");
        finish();
    }

    @Override
    public void OnPayFailed(int requestCode, String result) {

    }
}
